/*
 * Shows a three-column grid of frame entries copied from the application's frameItems, and on Back
 * asks through a dialog whether to leave. The grid is built only when the first entry of
 * app.settings is not disabled. A tapped entry opens its link with an ACTION_VIEW intent. The
 * dialog's no button starts HomeActivity and finishes this screen, while yes only finishes it.
 * BackViewHolder sizes its views from screenWidth and screenHeight, which setupViews fills before
 * any adapter exists.
 */
package com.garsanor.naturephotoframes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.adapter.ItemListAdapter;
import com.garsanor.naturephotoframes.model.FrameItem;
import com.garsanor.naturephotoframes.util.AppController;
import com.garsanor.naturephotoframes.util.AppUtils;
import com.garsanor.naturephotoframes.util.GridSpacingDecoration;

import java.util.ArrayList;

public class BackActivity
        extends AppCompatActivity
{
    public int screenHeight;
    public int screenWidth;
    private RecyclerView recyclerView;
    private ArrayList<FrameItem> frames;
    private ItemListAdapter<FrameItem> adapter;
    private AppController app;
    private boolean showAds;
    private Dialog exitDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        setupViews();
    }

    private void setupViews()
    {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21)
        {
            // clear translucent status, draw the system bar background in our colour
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        app = ((AppController) getApplicationContext());
        showAds = AppUtils.AdConfig.isOnline(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        GridSpacingDecoration decoration = new GridSpacingDecoration(this, R.dimen.item_dimension);
        recyclerView.addItemDecoration(decoration);
        // app.settings must hold at least one entry. When its first entry is disabled, frames and
        // adapter stay null and the grid gets no adapter.
        if (!app.settings.get(0).isDisabled())
        {
            // The list object is new, but its entries are the same objects as in app.frameItems.
            frames = new ArrayList<FrameItem>();
            frames.addAll(app.frameItems);
            loadFrames();
        }
        // The dialog is built once per activity and reused. A touch outside it dismisses it
        // without leaving the screen.
        exitDialog = new Dialog(this, R.style.MyDialog);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.setContentView(R.layout.dialog_back);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button yesButton = exitDialog.findViewById(R.id.btn_yes);
        Button noButton = exitDialog.findViewById(R.id.btn_no);
        noButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                BackActivity.this.exitDialog.dismiss();
                // Declining to exit opens a new HomeActivity and finishes this one.
                BackActivity.this.startActivity(new Intent(BackActivity.this, HomeActivity.class));
                BackActivity.this.finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                BackActivity.this.exitDialog.dismiss();
                BackActivity.this.finish();
            }
        });
    }

    /**
     * super is not called, so Back never closes the activity directly; leaving goes through the
     * dialog's buttons. The isShowing check keeps show from running on a dialog that is already
     * open.
     */
    public void onBackPressed()
    {
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    private void loadFrames()
    {
        // ItemListAdapter handles positions and counts. This anonymous subclass only inflates
        // back_list_row and fills the title and image.
        adapter = new ItemListAdapter<FrameItem>(getApplicationContext(), frames)
        {
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
            {
                View view = LayoutInflater.from(BackActivity.this.getApplicationContext()).inflate(R.layout.back_list_row, parent, false);
                return new BackViewHolder(view);
            }

            public void bindViewHolder(RecyclerView.ViewHolder holder, FrameItem item)
            {
                BackViewHolder viewHolder = (BackViewHolder)holder;
                viewHolder.labelView.setText(item.getTitle());
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Glide loads the item's image from its string form and shows the launcher icon
                // while loading and when loading fails.
                Glide.with(BackActivity.this.getApplicationContext()).load(item.getImage().toString()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(viewHolder.imageView);
            }
        };
        recyclerView.setAdapter(adapter);
        // An empty frame list hides the grid.
        recyclerView.setVisibility(View.VISIBLE);
        if (frames.size() < 1) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public class BackViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        RelativeLayout contentCard;
        ImageView imageView;
        RelativeLayout imageLayout;
        RelativeLayout titleLayout;
        public TextView labelView;

        public BackViewHolder(View view)
        {
            super(view);

            contentCard = view.findViewById(R.id.content_card);
            // On a 1080x1920 screen the card is 360 x 480 and the image box is 274 x 274 (1920/7
            // by integer division). The title strip is 480 - 274 = 206 tall, so the image and
            // title together fill the card height.
            contentCard.getLayoutParams().width = (screenWidth / 3);
            contentCard.getLayoutParams().height = (screenHeight / 4);
            imageLayout = view.findViewById(R.id.image_lay);
            imageLayout.getLayoutParams().width = (screenHeight / 7);
            imageLayout.getLayoutParams().height = (screenHeight / 7);
            titleLayout = view.findViewById(R.id.title_lay);
            titleLayout.getLayoutParams().height = (screenHeight / 4 - screenHeight / 7);
            labelView = view.findViewById(R.id.label);
            imageView = view.findViewById(R.id.image);
            view.setOnClickListener(this);
        }

        public void onClick(View view)
        {
            try
            {
                // getAdapterPosition indexes the same frames list the adapter shows. Any
                // exception, such as having no app that can open the link, is caught and only
                // logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(frames.get(getAdapterPosition()).getLink()));
                BackActivity.this.startActivity(intent);
                return;
            }
            catch (Exception e)
            {
                Log.e("Error ", "Final Screen Catch error");
            }
        }
    }
}
