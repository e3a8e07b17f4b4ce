/*
 * Full-screen dialog that shows a product's images in a swipeable pager, with the product name, a
 * back control, wrap-around next and previous arrows and a dot indicator. Arguments supply the
 * start position, the name and the list of image URLs. The view is bound by hand in onCreateView,
 * and onViewCreated then builds the pager, the dots and the click handlers. The dots array and
 * dotCount are shared with PageChangeListener, which redraws the dots on every page change.
 */
package com.bralevex.davai.searchUpdated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.ProductImageBinding;

import java.util.List;

public class ProductImageDialog extends DialogFragment {

    public LinearLayout indicatorLayout;
    /**
     * One indicator dot per image; created only when the name is not Profile Image, and left null
     * otherwise.
     */
    public View[] dots;

    public ProductImageBinding binding;

    /**
     * Number of images, 0 when no list argument is given; also the number of dots
     * PageChangeListener walks.
     */
    public int dotCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Styles the dialog window with the application theme instead of the default dialog style.
        setStyle(STYLE_NORMAL, R.style.AppTheme);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_image_enlargeview, container, false);
        // missingId is advanced before each lookup, so when a view is absent it names the first
        // one not found; for example, if iv_next is missing the checks stop there with missingId
        // still iv_next, and the message reports it.
        int missingId = R.id.indicator;
        LinearLayout indicator = (LinearLayout) view.findViewById(R.id.indicator);
        if (indicator != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_next;
                ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next);
                if (ivNext != null) {
                    missingId = R.id.iv_previous;
                    ImageView ivPrevious = (ImageView) view.findViewById(R.id.iv_previous);
                    if (ivPrevious != null) {
                        missingId = R.id.tv_name;
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        if (tvName != null) {
                            missingId = R.id.viewPager;
                            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                            if (viewPager != null) {
                                // The inflated root must be a ConstraintLayout for the binding's
                                // constructor.
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ProductImageBinding(root, indicator, ivBack, ivNext, ivPrevious, tvName, viewPager);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int pos = getArguments().getInt("position");
        final String proName = getArguments().getString("proName");
        final List<String> list = (List<String>) getArguments().getSerializable("list");
        if(list!=null){
            dotCount = list.size();
        }
        binding.tvName.setText(proName);
        // This is the same indicator view the binding holds, and the dots are added to it.
        indicatorLayout = view.findViewById(R.id.indicator);

        binding.viewPager.setAdapter(new ProductGalleryAdapter(getActivity(), list));
        binding.viewPager.setCurrentItem(pos);


        // Arrows appear only with two or more images and a name other than Profile Image, compared
        // ignoring case; a single image or a profile image hides both.
        if (dotCount > 1 && !proName.equalsIgnoreCase("Profile Image")) {
            binding.ivNext.setVisibility(View.VISIBLE);
            binding.ivPrevious.setVisibility(View.VISIBLE);
        } else {
            binding.ivNext.setVisibility(View.GONE);
            binding.ivPrevious.setVisibility(View.GONE);
        }




        if (!proName.equalsIgnoreCase("Profile Image")) {

            // Each dot is a bullet drawable at 0.42 alpha with a 5 dp left margin; afterwards the
            // starting position is raised to full alpha, and the page listener keeps that in step
            // while swiping.
            dots = new View[dotCount];
            for (int i = 0; i < dotCount; i++) {
                dots[i] = new ImageView(getActivity());
                dots[i].setBackground(getActivity().getDrawable(R.drawable.kyc_bullets));
                dots[i].setAlpha(0.42f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT

                );

                params.setMargins(AppUtils.dpToPx(5, getActivity()), 0, 0, 0);

                indicatorLayout.addView(dots[i], params);

            }

            dots[pos].setBackground(getActivity().getDrawable(R.drawable.kyc_bullets));
            dots[pos].setAlpha(1f);

            binding.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = binding.viewPager.getCurrentItem();
                // Next wraps from the last image back to the first: with three images, index 2
                // goes to 0.
                if (currentPosition == list.size() - 1) {
                    binding.viewPager.setCurrentItem(0);
                } else {
                    binding.viewPager.setCurrentItem(currentPosition + 1);
                }
            }
        });
        binding.ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = binding.viewPager.getCurrentItem();
                // Previous wraps the other way: with three images, index 0 goes to 2.
                if (currentPosition == 0) {
                    binding.viewPager.setCurrentItem(list.size() - 1);
                } else {
                    binding.viewPager.setCurrentItem(currentPosition - 1);
                }
            }
        });
    }

}
