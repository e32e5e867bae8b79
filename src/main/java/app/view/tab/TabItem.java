/*
 * Base for pager tab fragments, each supplying its own tab title.
 */
package app.view.tab;

import androidx.fragment.app.Fragment;

public abstract class TabItem extends Fragment {

    public abstract String getTitle();
}
