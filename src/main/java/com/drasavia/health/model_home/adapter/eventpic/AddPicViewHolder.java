/*
 * Holds the image view of a list cell and sets it to the add-picture image once, when the holder
 * is built.
 */
package com.drasavia.health.model_home.adapter.eventpic;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;

public class AddPicViewHolder extends RecyclerView.ViewHolder {
  public final ImageView mIv_img;

  public AddPicViewHolder(View itemView) {
    super(itemView);
    mIv_img = (ImageView) itemView.findViewById(R.id.iv_img);
    mIv_img.setImageResource(R.mipmap.ic_add_picture);
  }
}
