/*
 * Lets the user type text, pick a font from bundled assets and a colour from a fixed palette, and
 * returns the text rendered as a bitmap. Three option buttons switch between an edit panel, a font
 * list and a colour list through onClick. The fields font and textColor are shared state: the font
 * and colour adapters' item clicks write them, and createTextBitmap reads them when Done is
 * pressed. The bitmap is returned with RESULT_OK under the extra "BitmapImage".
 */
package com.garsanor.naturephotoframes.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsanor.naturephotoframes.R;

public class TextEditorActivity extends AppCompatActivity implements View.OnClickListener {

    TextView titleText, previewText;
    Toolbar toolbar;
    LinearLayout optionsLayout;
    RelativeLayout editTextOption, fontOption, colorOption;

    EditText inputText;
    RelativeLayout editTextLayout, middleLayout, fontLayout, colorLayout, resultLayout;

    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;

    RecyclerView fontList, colorList;
    Bitmap resultBitmap;

    int textColor;
    Typeface font;

    int screenWidth, screenHeight;
    /**
     * Paths are relative to the assets folder for Typeface.createFromAsset. Array order is the
     * font list order, so item p loads fontPaths[p] (21 entries).
     */
    String[] fontPaths = new String[]{
            "fonts/AlexBrush-Regular-OTF.otf",
            "fonts/always forever.ttf",
            "fonts/AmaticSC-Regular.ttf",
            "fonts/Barrio-Regular.otf",
            "fonts/BEBAS.ttf",
            "fonts/BebasNeue Light.otf",
            "fonts/Blackout Sunrise.ttf",
            "fonts/Blackout Two AM.ttf",
            "fonts/Brain Flower.ttf",
            "fonts/Canter Bold Strips.otf",
            "fonts/Canter Bold 3D.otf",
            "fonts/Canter Light.otf",
            "fonts/Chunkfive.otf",
            "fonts/Comfortaa-Bold.ttf",
            "fonts/Comfortaa-Regular.ttf",
            "fonts/FontMain.ttf",
            "fonts/GeosansLight.ttf",
            "fonts/GreatVibes-Regular.otf",
            "fonts/Haymaker.ttf",
            "fonts/Homestead-Display.ttf",
            "fonts/Intro Inline.otf"
    };

    /**
     * Strings passed to Color.parseColor, so each must keep the #RRGGBB form. Item p of the colour
     * list uses colorHexes[p] (16 entries).
     */
    String[] colorHexes = new String[]{
            "#E74C3C",
            "#17202A",
            "#717D7E",
            "#FFFFFF",
            "#D35400",
            "#E67E22",
            "#F5B041",
            "#F1C40F",
            "#2ECC71",
            "#27AE60",
            "#138D75",
            "#1ABC9C",
            "#2E86C1",
            "#2471A3",
            "#8E44AD",
            "#C0392B"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texteditor);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Below API 16 the window fullscreen flag hides the status bar; from 16 on, the decor
        // view's system UI flag does it.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close_white_24dp);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleText = findViewById(R.id.toolbar_title);
        titleText.setText("Add Text");

        resultLayout = findViewById(R.id.result_text_layout);
        // Panel heights are fractions of screen height. For 1920 px, the result area is 1920/7 =
        // 274, the options bar 1920/8 = 240 and the middle area 1920/6 = 320, using integer
        // division.
        resultLayout.getLayoutParams().height = screenHeight / 7;

        previewText = findViewById(R.id.result_textView);
        previewText.setTextColor(getResources().getColor(R.color.white));
        previewText.setTextSize(20);


        optionsLayout = findViewById(R.id.options_layout);
        optionsLayout.getLayoutParams().height = screenHeight / 8;

        editTextOption = findViewById(R.id.editText_Option);
        editTextOption.setOnClickListener(this);
        fontOption = findViewById(R.id.font_Option);
        fontOption.setOnClickListener(this);
        colorOption = findViewById(R.id.color_Option);
        colorOption.setOnClickListener(this);


        middleLayout = findViewById(R.id.middle_layout);
        middleLayout.getLayoutParams().height = screenHeight / 6;


        // The exported bitmap uses textColor, so until a colour is picked it is drawn black, while
        // the preview starts white. The starting font is fontPaths[13].
        textColor = getResources().getColor(R.color.black);
        font = Typeface.createFromAsset(getAssets(), fontPaths[13]);

        editTextLayout = findViewById(R.id.edittext_lay);
        editTextLayout.setVisibility(View.VISIBLE);
        inputText = findViewById(R.id.editText);
        inputText.setTextSize(20);
        inputText.setTextColor(textColor);
        inputText.setTypeface(font);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Emptying the field switches the input to the default typeface, and the preview
                // keeps the last non-empty text. Any other change copies the text and current font
                // to the preview.
                if (s.toString().length() == 0) {
                    inputText.setTypeface(Typeface.DEFAULT);
                } else {
                    inputText.setTypeface(font);
                    previewText.setText(s.toString());
                    previewText.setTypeface(font);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        fontLayout = findViewById(R.id.font_lay);
        fontLayout.setVisibility(View.INVISIBLE);
        fontList = findViewById(R.id.recycler_font);
        fontList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        fontList.setItemAnimator(new DefaultItemAnimator());
        fontAdapter = new FontAdapter(TextEditorActivity.this);
        fontList.setAdapter(fontAdapter);


        colorLayout = findViewById(R.id.color_lay);
        colorLayout.setVisibility(View.INVISIBLE);
        colorList = findViewById(R.id.recycler_color);
        colorList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setItemAnimator(new DefaultItemAnimator());
        colorAdapter = new ColorAdapter(TextEditorActivity.this);
        colorList.setAdapter(colorAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.edit_done_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done) {
            // The bitmap is built only when the preview has text, at a fixed text size of 150 px.
            // The keyboard is hidden in both cases.
            if (previewText.getText().toString().length() != 0) {
                resultBitmap = createTextBitmap(previewText.getText().toString(), 150, textColor, font);
            } else {
                Toast.makeText(getApplicationContext(), "please enter text ", Toast.LENGTH_SHORT).show();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(middleLayout.getWindowToken(), 0);
            if (resultBitmap != null) {
                Log.e("here", "here");
                Intent returnIntent = new Intent();
                // Bitmap is Parcelable, so it travels in the intent itself. The caller reads it
                // under "BitmapImage".
                returnIntent.putExtra("BitmapImage", resultBitmap);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                Log.e("empty", "empty");
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Sizes the bitmap to fit the text exactly. Width is the measured advance, rounded. Height is
     * -ascent plus descent, rounded. With ascent -139 and descent 36.5, the baseline is 139 and
     * the height is (int)(139 + 36.5 + 0.5) = 176. Drawing at x 0 and y baseline puts the tallest
     * glyphs at the top edge.
     */
    public Bitmap createTextBitmap(String text, float textSize, int textColor, Typeface font) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        // Uses the currently selected font field rather than the parameter
        paint.setTypeface(Typeface.create(this.font, Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    @Override
    public void onClick(View view) {
        // The three checks each show one panel and hide the other two. INVISIBLE, unlike GONE,
        // keeps each panel's space in the layout.
        if (view == editTextOption) {
            editTextLayout.setVisibility(View.VISIBLE);
            fontLayout.setVisibility(View.INVISIBLE);
            colorLayout.setVisibility(View.INVISIBLE);
        }
        if (view == fontOption) {
            fontLayout.setVisibility(View.VISIBLE);
            editTextLayout.setVisibility(View.INVISIBLE);
            colorLayout.setVisibility(View.INVISIBLE);
        }
        if (view == colorOption) {
            colorLayout.setVisibility(View.VISIBLE);
            editTextLayout.setVisibility(View.INVISIBLE);
            fontLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Feeds the horizontal font list. Each row shows the word "FONT" in that entry's typeface, and
     * a tap makes it the current font.
     */
    public class FontAdapter extends RecyclerView.Adapter {

        Context context;

        public FontAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup viewGroup, int viewType) {
            return createFontViewHolder(viewGroup, viewType);
        }

        public FontViewHolder createFontViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fonts_subview, parent, false);
            return new FontViewHolder(view);
        }


        public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RelativeLayout fontImageLayout;
            TextView fontTitle;

            public FontViewHolder(View itemView) {
                super(itemView);
                fontImageLayout = itemView.findViewById(R.id.image_lay);
                // Font tiles are squares one eighth of the screen height, the same as the options
                // bar height.
                fontImageLayout.getLayoutParams().width = screenHeight / 8;
                fontImageLayout.getLayoutParams().height = screenHeight / 8;

                fontTitle = itemView.findViewById(R.id.textView_title);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getPosition gives this holder's adapter position, which indexes fontPaths. The
                // new typeface is stored in font, so Done uses it as well as the input and
                // preview.
                font = Typeface.createFromAsset(getAssets(), fontPaths[getPosition()]);
                inputText.setTypeface(font);
                previewText.setTypeface(font);
            }
        }


        @Override
        public int getItemCount() {
            return fontPaths.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindFontViewHolder((FontViewHolder) viewHolder, position);
        }

        public void bindFontViewHolder(FontViewHolder holder, int position) {
            holder.fontTitle.setText("FONT");
            holder.fontTitle.setTextSize(15);
            // A new Typeface is loaded from assets on every bind to show each font's own look.
            holder.fontTitle.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[position]));
        }
    }


    /**
     * Feeds the horizontal colour list. It uses the stickers_subview layout, with each item
     * showing a filled circle from createColorBitmap.
     */
    public class ColorAdapter extends RecyclerView.Adapter {

        Context context;

        public ColorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup viewGroup, int viewType) {
            return createColorViewHolder(viewGroup, viewType);
        }

        public ColorViewHolder createColorViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stickers_subview, parent, false);
            return new ColorViewHolder(view);
        }


        public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RelativeLayout colorImageLayout;
            ImageView colorIcon;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorImageLayout = itemView.findViewById(R.id.image_lay);
                colorImageLayout.getLayoutParams().width = screenHeight / 10;
                colorImageLayout.getLayoutParams().height = screenHeight / 10;

                colorIcon = itemView.findViewById(R.id.image_icon);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Sets both the export colour and the preview colour. The input field keeps its
                // original colour.
                textColor = Color.parseColor(colorHexes[getPosition()]);
                previewText.setTextColor(Color.parseColor(colorHexes[getPosition()]));
            }
        }


        @Override
        public int getItemCount() {
            return colorHexes.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindColorViewHolder((ColorViewHolder) viewHolder, position);
        }

        public void bindColorViewHolder(ColorViewHolder holder, int position) {
            // Logs each bound position.
            Log.e("v", "" + position);
            holder.colorIcon.setImageBitmap(createColorBitmap(colorHexes[position]));
        }

    }


    /**
     * Draws a circle filling a square bitmap one tenth of the screen height. For 1920 px the
     * bitmap is 192 x 192, with centre (96, 96) and radius 96, so the corners stay transparent.
     * The tile size matches ColorViewHolder's layout size.
     */
    private Bitmap createColorBitmap(String hex) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(hex));
        Bitmap output = Bitmap.createBitmap(screenHeight / 10,
                screenHeight / 10, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawCircle(screenHeight / 20, screenHeight / 20, screenHeight / 20, paint);
        return output;
    }


}
