/*
 * Wraps the system clipboard: one method puts plain text on it, the other reads every item of the
 * current clip back as one string.
 */
package com.zenlenix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class SystemServiceUtils {
    public static void copyTextToClipBoard(Context context, String text){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("simple text", text);
        clipboard.setPrimaryClip(clip);
    }
    
    public static String pasteTextFromClipBoard(Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Starts empty, so with no clip the result is an empty string, not null.
        String pasteData = "";
        if(clipboard.hasPrimaryClip()){
            ClipData clip = clipboard.getPrimaryClip();
            int len = clip.getItemCount();
            for(int i=0;i<len;i++){
                ClipData.Item item = clip.getItemAt(i);
                CharSequence str = item.coerceToText(context);
                // Items are joined with no separator, so a clip holding "a" and "b" yields "ab".
                pasteData += str;
            }
        }
        return pasteData;
    }
}
