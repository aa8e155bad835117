/*
 * Lists the device's album in a grid and returns the pictures chosen there. onCreate reads the
 * extras and builds the toolbar and grid, then asks for read permission through PermissionHelper.
 * Only a grant leads to loadPhotos, which queries MediaStore on a worker thread and posts the list
 * to the main thread. A choice is kept twice, as PhotoInfo.choose and as membership of
 * mSelectPhotos; onSelectClick, removeSelect and the preview result in onActivityResult keep the
 * two in step. The send button exists only after onCreateOptionsMenu, so updateSelectState
 * tolerates its absence.
 */
package com.garrora.xes.app.picker.album.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.picker.R;
import com.garrora.xes.app.picker.album.helper.ToolBarOptions;
import com.garrora.xes.app.picker.album.model.PhotoInfo;
import com.garrora.xes.app.picker.album.model.PickerContract;
import com.garrora.xes.app.picker.photo.listener.PermissionInterface;
import com.garrora.xes.app.picker.photo.widget.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures, newest first, in a grid. Started by PhotoUtil with the extras "code"
 * (the request code), "muti_select_mode", "muti_select_size_limit" (9 when absent) and
 * "text-name" (the send button's word); a link through the scheme router
 * (talxesapp://xes/app/PickerAlbumActivity?muti_select_mode=true) gives them as text.
 * Single choice: tapping a picture returns it at once. Multiple choice: the corner mark of a
 * picture chooses it (up to the limit), tapping the picture opens PickerAlbumPreviewActivity
 * (request 5), and the send button returns the chosen pictures.
 * The result is RESULT_OK with the chosen pictures under "photo_list" (PickerContract).
 */
@Route(path = "/xes/app/PickerAlbumActivity")
public class PickerAlbumActivity extends AppCompatActivity implements PermissionInterface {

    /**
     * onActivityResult handles only results carrying this code.
     */
    private static final int REQUEST_CODE_PREVIEW = 5;

    /**
     * Newest first, as MediaStore returned them; replaced only on the main thread.
     */
    private final List<PhotoInfo> mPhotos = new ArrayList<>();
    /**
     * Always holds objects taken from mPhotos: in tap order after onSelectClick, in album order
     * after a preview returns.
     */
    private final List<PhotoInfo> mSelectPhotos = new ArrayList<>();
    private boolean mMultiSelect;
    private int mSelectLimit;
    private String mSendName;

    private RecyclerView mGrid;
    private TextView mEmptyView;
    private TextView mPreviewButton;
    /**
     * Stays null in single-choice mode and until the options menu is created.
     */
    private TextView mSendButton;
    private PhotoAdapter mAdapter;
    private PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_album_activity);
        Intent intent = getIntent();
        // Boolean.parseBoolean gives false for any text other than "true", ignoring case.
        // Integer.parseInt throws NumberFormatException when the limit text is not a number.
        mMultiSelect = Boolean.parseBoolean(StringUtil.extraText(intent, "muti_select_mode", false));
        mSelectLimit = Integer.parseInt(StringUtil.extraText(intent, "muti_select_size_limit", 9));
        mSendName = intent.getStringExtra("text-name");
        // A missing or empty word falls back to the send string.
        if (TextUtils.isEmpty(mSendName)) {
            mSendName = getString(R.string.send);
        }

        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.picker_album_title;
        setToolBar(options);

        mGrid = findViewById(R.id.picker_album_grid);
        mEmptyView = findViewById(R.id.picker_album_empty);
        mPreviewButton = findViewById(R.id.picker_album_preview);
        mGrid.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new PhotoAdapter();
        mGrid.setAdapter(mAdapter);
        // The bottom bar holds the preview button and is needed only in multiple choice.
        findViewById(R.id.picker_album_bottom_bar).setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
        mPreviewButton.setOnClickListener(v -> {
            if (!mSelectPhotos.isEmpty()) {
                // Previews only the chosen pictures, starting at the first one; the new list keeps
                // the preview from working on mSelectPhotos itself.
                PickerAlbumPreviewActivity.start(this, new ArrayList<>(mSelectPhotos), 0, false, false,
                        mSelectPhotos, mSelectLimit, mSendName);
            }
        });
        // The send button does not exist yet here; this call only disables the preview button
        // while nothing is chosen.
        updateSelectState();

        mPermissionHelper = new PermissionHelper(this, this);
        // The grid stays empty until the grant calls requestPermissionsSuccess.
        mPermissionHelper.requestPermissions();
    }

    private void setToolBar(ToolBarOptions options) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView title = findViewById(R.id.tv_title);
        if (options.titleId != 0) {
            title.setText(options.titleId);
        }
        // Set after the resource title, so title text wins over the resource.
        if (!TextUtils.isEmpty(options.titleString)) {
            title.setText(options.titleString);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            // onBackPressed finishes without setResult, so the caller receives RESULT_CANCELED.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void loadPhotos() {
        // Reads MediaStore off the main thread; the adapter is touched only in the runnable posted
        // to the main looper.
        new Thread(() -> {
            final List<PhotoInfo> photos = queryPhotos();
            new Handler(Looper.getMainLooper()).post(() -> {
                // Drops the result once the screen is closing, for example after a permission
                // refusal.
                if (isFinishing()) {
                    return;
                }
                mPhotos.clear();
                mPhotos.addAll(photos);
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mPhotos.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private List<PhotoInfo> queryPhotos() {
        List<PhotoInfo> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        Cursor cursor = null;
        try {
            // Sorting DATE_MODIFIED descending puts the newest pictures first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                // getColumnIndex returns -1 for a missing column; each read below checks for that.
                int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                while (cursor.moveToNext()) {
                    String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                    // Skips rows without a path and rows whose file no longer exists on disk.
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    PhotoInfo photo = new PhotoInfo();
                    // Without an _ID column the path's hash stands in as the id that removeSelect
                    // and the preview result match on.
                    photo.setImageId(idIndex >= 0 ? cursor.getInt(idIndex) : path.hashCode());
                    photo.setFilePath("file://" + path);
                    photo.setAbsolutePath(path);
                    photo.setSize(sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0);
                    photos.add(photo);
                }
            }
        } catch (RuntimeException e) {
            // A failing query is logged, and the pictures read before the failure are still
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    private void onPhotoClick(int position) {
        PhotoInfo photo = mPhotos.get(position);
        // Single choice returns the tapped picture alone, marked chosen and with isOriginal false.
        if (!mMultiSelect) {
            List<PhotoInfo> result = new ArrayList<>();
            photo.setChoose(true);
            result.add(photo);
            setResult(Activity.RESULT_OK, PickerContract.makeDataIntent(result, false));
            finish();
        } else {
            // Multiple choice opens the preview over the whole album, positioned at the tapped
            // picture.
            PickerAlbumPreviewActivity.start(this, mPhotos, position, false, false, mSelectPhotos, mSelectLimit, mSendName);
        }
    }

    private void onSelectClick(int position) {
        PhotoInfo photo = mPhotos.get(position);
        if (photo.isChoose()) {
            photo.setChoose(false);
            removeSelect(photo);
        } else {
            // The limit is checked only when adding: with a limit of 9 and 9 chosen, a tenth tap
            // shows the toast and changes nothing.
            if (mSelectPhotos.size() >= mSelectLimit) {
                Toast.makeText(this, String.format(getString(R.string.picker_image_exceed_max_image_select), mSelectLimit),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            photo.setChoose(true);
            mSelectPhotos.add(photo);
        }
        // Redraws only the tapped cell, so its corner mark follows choose.
        mAdapter.notifyItemChanged(position);
        updateSelectState();
    }

    private void removeSelect(PhotoInfo photo) {
        // Walks backwards so that removing an entry does not skip the next one; every entry with
        // the same imageId goes.
        for (int i = mSelectPhotos.size() - 1; i >= 0; i--) {
            if (mSelectPhotos.get(i).getImageId() == photo.getImageId()) {
                mSelectPhotos.remove(i);
            }
        }
    }

    private void updateSelectState() {
        int size = mSelectPhotos.size();
        mPreviewButton.setEnabled(size > 0);
        if (mSendButton != null) {
            mSendButton.setEnabled(size > 0);
            // For example, 3 chosen with a limit of 9 reads "Send(3/9)"; with none chosen, only
            // the word is shown.
            mSendButton.setText(size > 0 ? mSendName + "(" + size + "/" + mSelectLimit + ")" : mSendName);
        }
    }

    private void send() {
        if (mSelectPhotos.isEmpty()) {
            return;
        }
        setResult(Activity.RESULT_OK, PickerContract.makeDataIntent(mSelectPhotos, false));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so a preview closed that way leaves the choice
        // unchanged.
        if (requestCode != REQUEST_CODE_PREVIEW || data == null) {
            return;
        }
        // The preview's intent is passed on as it is, so its "photo_list" becomes this screen's
        // result.
        if (resultCode == Activity.RESULT_OK) {
            // Sent from the preview: its choice is the result.
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (resultCode == PickerAlbumPreviewActivity.RESULT_FROM_USER) {
            // Back from the preview: take over the choice made there.
            List<PhotoInfo> selected = PickerContract.getSelectPhotos(data);
            // Rebuilds the choice by imageId against the album. Chosen pictures missing from
            // mPhotos are dropped, and mSelectPhotos ends up in album order.
            mSelectPhotos.clear();
            for (PhotoInfo photo : mPhotos) {
                boolean chosen = false;
                for (PhotoInfo s : selected) {
                    if (s.getImageId() == photo.getImageId()) {
                        chosen = true;
                        break;
                    }
                }
                photo.setChoose(chosen);
                if (chosen) {
                    mSelectPhotos.add(photo);
                }
            }
            mAdapter.notifyDataSetChanged();
            updateSelectState();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In single choice there is no send menu, so mSendButton stays null.
        if (!mMultiSelect) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.nim_menu_send, menu);
        MenuItem item = menu.findItem(R.id.nim_menu_send_button);
        // The send button is the item's custom action view, not a plain menu item.
        mSendButton = item.getActionView().findViewById(R.id.nim_tv_send_button);
        mSendButton.setOnClickListener(v -> send());
        // Refreshes the count now that the button exists.
        updateSelectState();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper gets the first look; results it does not claim go to the default
        // handling.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        return 4001;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void requestPermissionsSuccess() {
        loadPhotos();
    }

    @Override
    public void requestPermissionsFail() {
        // Closing without permission sets no result, so the caller receives RESULT_CANCELED.
        Toast.makeText(this, R.string.picker_album_no_permission, Toast.LENGTH_SHORT).show();
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_album_item, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            PhotoInfo photo = mPhotos.get(position);
            // Glide.with(this activity) ties the load to this screen's lifecycle.
            Glide.with(PickerAlbumActivity.this).load(new File(photo.getAbsolutePath())).into(holder.image);
            // The corner mark shows only in multiple choice; its image follows choose.
            holder.select.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
            holder.select.setImageResource(photo.isChoose()
                    ? R.drawable.picker_picker_image_selected : R.drawable.picker_picker_image_normal);
            holder.image.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind time, because items can
                // shift after binding; NO_POSITION means the holder is being laid out or removed.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onPhotoClick(pos);
                }
            });
            holder.select.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onSelectClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView select;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picker_album_item_image);
            select = itemView.findViewById(R.id.picker_album_item_select);
        }
    }
}
