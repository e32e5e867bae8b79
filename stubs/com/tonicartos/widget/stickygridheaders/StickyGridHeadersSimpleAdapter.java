// Stand-in for StickyGridHeaders' simple adapter contract (com.tonicartos:stickygridheaders): a
// ListAdapter whose items carry a header id and build their header view.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
