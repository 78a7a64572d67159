/*
 * Builds one ViewPager page per gallery item. instantiateItem makes a fit-centred ImageView, asks
 * AppController to load the item's image into it and adds it to the container. That view is also
 * the page key, which isViewFromObject compares and destroyItem removes. setPrimaryItem copies the
 * current page's view into the static mImagePoster, so share code elsewhere can read the bitmap on
 * screen.
 */
package com.dalviria.bairavaa.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalviria.bairavaa.common.AppController;
import com.dalviria.bairavaa.model.GalleryItem;

import java.util.List;

/**
 * One full-size image page per gallery item.
 */
public class CustomPagerAdapter extends PagerAdapter {

    /**
     * The image view of the page being shown; the share button reads its bitmap.
     */
    public static ImageView mImagePoster;

    Context mContext;
    List<GalleryItem> mGalleryItemList;

    public CustomPagerAdapter(Context context, List<GalleryItem> galleryItemList) {
        this.mContext = context;
        this.mGalleryItemList = galleryItemList;
    }

    @Override
    public int getCount() {
        return mGalleryItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image loads asynchronously; the placeholder shows until it arrives and stays if the
        // load fails.
        AppController.getInstance().loadImage(mGalleryItemList.get(position).getImageUrl(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this each time it settles, so the static field follows whichever page
        // the pager last made primary.
        mImagePoster = (ImageView) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
