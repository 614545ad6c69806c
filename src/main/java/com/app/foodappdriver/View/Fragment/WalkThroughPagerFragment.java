/*
 * One walkthrough page that shows a single image filling its view. newInstance stores the image in
 * the fragment's arguments, and onCreateView reads it back and loads it with Glide,
 * center-cropped.
 */
package com.app.foodappdriver.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class WalkThroughPagerFragment extends Fragment {

    /**
     * Passing the image through arguments keeps it when the system recreates the fragment, which a
     * constructor field would lose.
     */
    public static WalkThroughPagerFragment newInstance(int bannerImage) {
        Bundle args = new Bundle();
        WalkThroughPagerFragment bannerPagerFragment = new WalkThroughPagerFragment();
        args.putInt(ConstantKeys.BANNER_IMAGE, bannerImage);
        bannerPagerFragment.setArguments(args);
        return bannerPagerFragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walk_through,container,false);
        ImageView imageView  = view.findViewById(R.id.walkThroughBgImage);
        // Boxing the int as Integer makes Glide treat it as a drawable resource id.
        Glide.with(getActivity()).load(Integer.valueOf(getArguments().getInt(ConstantKeys.BANNER_IMAGE))).apply(new RequestOptions().centerCrop())
                .into(imageView);
        return view;
    }
}
