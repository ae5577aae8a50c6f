/*
 * Holds a list cell's image view, looked up by id, and sets no image itself, so the binding code
 * must supply one.
 */
package com.drasavia.health.model_home.adapter.eventpic;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;

public class PicViewHolder extends RecyclerView.ViewHolder {
  public final ImageView mIv_img;

  public PicViewHolder(View itemView) {
    super(itemView);
    mIv_img = (ImageView) itemView.findViewById(R.id.iv_img);
  }
}
