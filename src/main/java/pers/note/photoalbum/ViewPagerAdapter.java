/*
 * Pager adapter that turns each bitmap of the static list ViewPagerActivity.bm into a full-size
 * ImageView page. Pages are added to the container when the pager asks for them and removed when
 * it drops them, and the page view itself serves as the key object.
 */
package pers.note.photoalbum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page for each bitmap in ViewPagerActivity.bm.
 */
public class ViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // Reads the shared list on every call, so the page count follows whatever the list holds
        // at that moment.
        return ViewPagerActivity.bm.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setImageBitmap(ViewPagerActivity.bm.get(position));
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
