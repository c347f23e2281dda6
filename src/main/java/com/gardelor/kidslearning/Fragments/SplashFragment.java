/*
 * Shows the splash screen: it hides the back button, schedules navigation to home after
 * Constants.SPLASH_TIME_OUT, shows the logo through Glide and plays the splash sound. The
 * navigation runs later on a Handler, so it checks that the fragment is still attached before it
 * acts.
 */
package com.gardelor.kidslearning.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class SplashFragment extends Fragment {

    //region Fragment Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Defaults.getInstance().hideBackButton();

        //Navigate to the home screen after 2.5 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task may run after the fragment has left, so it checks the activity
                // and isAdded before navigating.
                if (getActivity() == null)
                    return;

                if (isAdded()) {
                    NavHostFragment.findNavController(SplashFragment.this).navigate(R.id.action_splashFragment_to_homeFragment, null);
                }
            }
        }, Constants.SPLASH_TIME_OUT);


        View root = inflater.inflate(R.layout.fragment_splash, container, false);
        ImageView imvSplash = root.findViewById(R.id.imv_splash_logo);


        RequestManager requestManager = Glide.with(requireContext());
        // API levels above N_MR1 (25) get the animated logo drawable, and older ones get the
        // static image.
        Drawable splashLogo = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? requireActivity().getResources().getDrawable(R.drawable.splash_logo_gif) : requireActivity().getResources().getDrawable(R.drawable.img_splash_logo);
        // Loads the Drawable object itself with disk caching off, into the ImageView through a
        // drawable target.
        requestManager.asDrawable().load(splashLogo).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(new DrawableImageViewTarget(imvSplash));

        // Plays the splash sound while the logo shows.
        Defaults.getInstance().playMedia(R.raw.splash_audio);

        return root;
    }
    //endregion

}
