/*
 * Shows a list of image URLs as horizontal pages, opened at a chosen index, with an "n/total"
 * counter and a download button that saves the current image to the device gallery. Callers use
 * one of the two static starters, which put the URLs and the start index into the intent extras;
 * setupViews reads them back in onCreate. A download click first asks for storage write permission
 * through EasyPermission, and in this class saveCurrentImage is called only from the granted
 * callback. That method loads the image through ImageLoader and inserts the bitmap into MediaStore
 * while a non-cancelable progress dialog is shown.
 */
package com.calsalor.yiyoushuo.business.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.app.utils.EasyPermission;
import com.calsalor.yiyoushuo.component.imageload.BitmapUtil;
import com.calsalor.yiyoushuo.component.imageload.ImageLoadCallback;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequest;
import com.calsalor.yiyoushuo.util.ListUtil;
import com.calsalor.yiyoushuo.util.StringUtil;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.calsalor.yiyoushuo.util.UriUtil;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.newlang.ybiybi.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The pages are a RecyclerView, and the counter is kept current by the snap listener set in
 * setupViews; the ViewPager page callbacks below format the same text.
 */
public class ImageBrowseActivity extends BaseTitleBarActivity implements ViewPager.OnPageChangeListener, EasyPermission.PermissionCallback {
    /**
     * Despite the id, this is a RecyclerView; ImageItemHolder binds each URL to one page.
     */
    @BindView(R.id.vp_image_browse)
    RecyclerView mImageBrowser;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    /**
     * Kept so saveCurrentImage can ask which item is fully on screen.
     */
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private GravitySnapHelper snapHelper;
    /**
     * A fixed-size list backed by the array from the extras; it is also the adapter's item list,
     * so its size is the total in the counter.
     */
    private List<String> imageUrls;
    /**
     * Keys shared by both starters and setupViews, so all three must agree.
     */
    private static final String ARG_IMAGE_URLS = "arg_image_urls";
    private static final String ARG_IMAGE_POSITION = "arg_image_position";

    /**
     * The Bundle takes a String[], so the list is copied into an array of exactly its size;
     * position is zero-based, e.g. 2 opens the third image and the counter shows "3/n".
     */
    public static void startFromList(Context context, List<String> urls, int position) {
        Bundle args = new Bundle();
        String[] exactUrls = urls.toArray(new String[ListUtil.size(urls)]);
        args.putStringArray(ARG_IMAGE_URLS, exactUrls);
        args.putInt(ARG_IMAGE_POSITION, position);

        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Same extras as startFromList, with the caller's array stored as given.
     */
    public static void startFromArray(Context context, String[] urls, int position) {
        Bundle args = new Bundle();
        args.putStringArray(ARG_IMAGE_URLS, urls);
        args.putInt(ARG_IMAGE_POSITION, position);

        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        // Binding must come before setupViews, which reads the bound views.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        // With no extras the start index stays 0 and imageUrls is never assigned.
        int pos = 0;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String[] imageUrlsArray = args.getStringArray(ARG_IMAGE_URLS);
            imageUrls = Arrays.asList(imageUrlsArray);
            pos = args.getInt(ARG_IMAGE_POSITION);
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mImageBrowser.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(imageUrls);
        // Every String item is drawn by ImageItemHolder, which finishes this activity when an
        // image is tapped.
        adapter.register(String.class, new ImageItemHolder(this));
        mImageBrowser.setAdapter(adapter);

        // Snaps each fling so one page lines up with the start edge; onSnap turns the zero-based
        // index into the counter, e.g. index 4 of 7 shows "5/7".
        snapHelper = new GravitySnapHelper(Gravity.START, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                mTvNumber.setText(String.format("%d/%d", (position + 1), imageUrls.size()));
            }
        });
        snapHelper.attachToRecyclerView(mImageBrowser);
        // Jumps to the start page without animation; the counter for it is set directly below.
        mImageBrowser.scrollToPosition(pos);

        // With an empty list the counter keeps whatever text the layout gives it.
        if (ListUtil.isNotEmpty(imageUrls)) {
            mTvNumber.setText(String.format("%d/%d", (pos + 1), imageUrls.size()));
        }
    }

    /**
     * Saving goes through the permission request rather than running directly.
     */
    @OnClick(R.id.tv_download)
    void onClickSavePic(View view) {
        requestStoragePermission();
    }

    private void saveCurrentImage() {
        // The page aligned on screen is the one fully visible item, and its index picks the URL to
        // save.
        final int currentIndex = layoutManager.findFirstCompletelyVisibleItemPosition();

        if (ListUtil.isEmpty(imageUrls)) return;
        // Non-cancelable by back or outside touch, so it stays until one of the load callbacks
        // below dismisses it.
        final SimpleDialog dialog = new SimpleDialog.Builder(this)
                .setProgress(true, 0)
                .setCancelable(false)
                .setContent("正在保存图片...")
                .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Fetches the current URL through ImageLoader; the drawable arrives in onLoadSuccess,
        // where it is turned into a bitmap to save.
        ImageLoader.with(this).load(
                ImageRequest.from(imageUrls.get(currentIndex))
                        .setCallback(new ImageLoadCallback() {
                            @Override
                            public void onLoadFailed(String url, Exception e) {
                                // On failure a toast is shown and the dialog is closed, so the
                                // screen is never left blocked.
                                ToastUtil.show(ImageBrowseActivity.this, "下载图片失败");
                                if(dialog != null && dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onLoadSuccess(String url, Drawable drawable) {
                                // 保存并刷新
                                Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
                                // MediaStore stores the bitmap with an empty title and the URL as
                                // description, and returns the new content URI as a string, or
                                // null when the insert fails.
                                String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", url);
                                if (StringUtil.isNotEmpty(imageUri)) {
                                    // Resolves the content URI to a file path, which is used for
                                    // the success toast and the scan broadcast.
                                    String path = UriUtil.getPath(ImageBrowseActivity.this, Uri.parse(imageUri));
                                    ToastUtil.show(ImageBrowseActivity.this, "图片保存成功 " + path);

                                    // Asks the media scanner to index the file path resolved from
                                    // the content URI, when the provider names one.
                                    if (path != null) {
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
                                        sendBroadcast(intent);
                                    }
                                } else {
                                    ToastUtil.show(ImageBrowseActivity.this, "图片保存失败");
                                }

                                // The dialog is closed in both the saved and the failed branch.
                                if(dialog != null && dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        })
        );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (ListUtil.isNotEmpty(imageUrls)) {
            mTvNumber.setText(String.format("%d/%d", (position + 1), imageUrls.size()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 请求存储空间权限
     */
    private void requestStoragePermission() {
        // Both EasyPermission callbacks below ignore the request code, so any grant reaching this
        // activity leads to saveCurrentImage.
        EasyPermission.with(this)
                .requestCode(4098)
                .permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .rationale(getString(R.string.storage_permission_rationale))
                .request();
    }

    // --- EasyPermission Callback --- //
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Runs the save only once write access has been granted.
        saveCurrentImage();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Shows the deny explanation with agree and cancel labels; no extra listener is passed.
        EasyPermission.showDeniedDialog(this, getString(R.string.capture_permission_storage_deny),
                R.string.agree, R.string.cancel, null, perms);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result on to EasyPermission after the base class has seen it.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public Fragment createFragment() {
        // No fragment is supplied; the content comes from setContentView in onCreate.
        return null;
    }

}
