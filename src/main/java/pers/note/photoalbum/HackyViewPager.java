/*
 * ViewPager subclass that carries a lock flag readable through isLocked; both constructors only
 * pass through to ViewPager, so it can be created in code or inflated from a layout with
 * attributes.
 */
package pers.note.photoalbum;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the view_pager layout. ViewPagerActivity saves its lock state with the instance
 * state.
 */
public class HackyViewPager extends ViewPager {

    private boolean isLocked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return isLocked;
    }
}
