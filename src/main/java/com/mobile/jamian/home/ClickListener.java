/*
 * Tap and long-press callbacks, each passed the touched view and its list position.
 */
package com.mobile.jamian.home;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
