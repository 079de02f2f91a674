/*
 * Lets the user place a photo held by MainClass inside a chosen frame, style it with effects and
 * brightness, contrast and saturation bars, add a text overlay, and then save or share the
 * composed layout as a PNG. onCreate wires every view, preloads a rewarded ad and picks the
 * starting frame from the "pos" extra. Three bottom panels (frames, effects, adjustments) are
 * toggled by flags that keep at most one open, and onBackPressed closes the seekbar, then the
 * panels, before leaving for SelectFrames. Locked frames are opened through the ad flow, which
 * records the frame in MainClass.frameToUnlock and in the FRAMES_STATUS preferences. Saving draws
 * the R.id.rl layout into a bitmap that is stretched to 800 by 480.
 */
package com.ms.sunsetphotoframes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.s;

import com.ms.sunsetphotoframes.ui.colorpicker.ColorPickerDialog;

import it.chengdazhi.styleimageview.StyleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements View.OnClickListener so the ten effect views can all use this activity as their
 * listener; onClick passes their ids to applyEffectWithDelay.
 */
public class EditImage extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Set when the user asks to unlock a frame before the rewarded ad has loaded. onAdLoaded then
     * shows the ad at once. A load failure, an earned reward or the ad's dismissal clears it.
     */
    boolean adLoadPending = false;
    /**
     * These three flags mirror whether framesLayout, effectsScroll and adjustLayout are visible;
     * the toggle methods and onBackPressed change flag and visibility together so they stay in
     * step.
     */
    boolean frameMenuOpen = false;
    boolean effectMenuOpen = false;
    boolean brightnessMenuOpen = false;
    /**
     * Asset font file names; the text dialog's spinner shows one row per entry, and the OK handler
     * in addText indexes this array with mainApp.getFontIndex().
     */
    String[] fontFiles =
            {"1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf"};

    /**
     * Indexed by adapter position in the frame click handler, so it needs at least as many entries
     * as frames has items; its length (20) also sets the recycler's view cache size.
     */
    Integer[] frameDrawables = { R.drawable.frame1,
            R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
            R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
            R.drawable.frame11, R.drawable.frame12, R.drawable.frame13,
            R.drawable.frame14, R.drawable.frame15, R.drawable.frame16,
            R.drawable.frame17, R.drawable.frame18, R.drawable.frame19,
            R.drawable.frame20 };
    /**
     * The same list object as MainClass.frames, assigned in onCreate, so locked flags cleared in
     * the reward listener change that shared list.
     */
    ArrayList<GalleryItem> frames;
    /**
     * Built once in onCreate and reused for every rewarded load: the preload, the load in
     * unlockFrame and the reload inside showRewardedAd.
     */
    com.google.android.gms.ads.f adRequest;
    RecyclerView framesRecycler;
    FramesAdapter framesAdapter;
    LinearLayout framesLayout;
    ScrollView effectsScroll;
    LinearLayout brightnessLayout;
    LinearLayout contrastLayout;
    LinearLayout saturationLayout;
    /**
     * Created in onCreate and passed to every load, so each loaded ad is stored and, if a user is
     * waiting, shown through the same code.
     */
    com.google.android.gms.ads.i0.d rewardedCallback;
    /**
     * Replaced on each effect request; ApplyEffectRunnable cancels the one this field holds when
     * it runs.
     */
    ProgressDialog effectProgress;
    ImageView effect0View;
    ImageView effect1View;
    ImageView effect2View;
    ImageView effect3View;
    ImageView effect4View;
    ImageView effect5View;
    ImageView effect6View;
    ImageView effect7View;
    ImageView effect8View;
    ImageView effect9View;
    ImageView imageView;
    /**
     * In this class every call to d, e, f or g on this view is followed by h(), and its getters
     * supply the seekbar positions.
     */
    StyleImageView styleImageView;
    MainClass mainApp;
    /**
     * Shown while a user-requested ad loads; both methods of rewardedCallback make it cancelable
     * again and dismiss it.
     */
    ProgressDialog loadingDialog;
    SharedPreferences prefs;
    RelativeLayout adjustLayout;
    DiscreteSeekBar brightnessSeekBar;
    DiscreteSeekBar contrastSeekBar;
    DiscreteSeekBar saturationSeekBar;
    LinearLayout seekbarLayout;
    /**
     * Tracks seekbarLayout's visibility so onBackPressed can close the seekbar before any panel.
     */
    boolean seekbarVisible = false;
    TextView seekbarLabel;
    /**
     * Null until rewardedCallback.b stores a loaded ad; set back to null on a load error and
     * inside the callback passed to rewardedAd.b.
     */
    private com.google.android.gms.ads.i0.b_2 rewardedAd;

    /**
     * effectIds and effectNames are parallel lists filled by initEffects; applyEffectAt reads
     * effectIds by position.
     */
    private List<Integer> effectIds;

    private List<String> effectNames;


    /**
     * Draws the R.id.rl layout as it appears on screen into an ARGB bitmap, stretches it to 800 by
     * 480 and writes it as PNG under the app's files directory in a folder named by dir_name.
     * Exceptions while writing are caught and printed, and the File object is returned in either
     * case.
     */
    private File saveImage() {
        Calendar calendar = Calendar.getInstance();
        OutputStream outputStream = null;
        RelativeLayout rl = findViewById(R.id.rl);
        // The layout must already be measured: Bitmap.createBitmap throws for a zero width or
        // height, so this only works after the first layout pass.
        Bitmap b = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
        rl.draw(new Canvas(b));
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 1080 by 1500 layout
        // becomes 800 by 480, scaled by about 0.74 across and 0.32 down.
        b = scaleBitmap(b, 800, 480);
        File filepath = new File(getFilesDir() + "/" + getResources().getString(R.string.dir_name) + "/");
        // mkdirs returns false when the folder already exists; the result is not checked and the
        // folder is used either way.
        filepath.mkdirs();
        // The current time in milliseconds gives each save a name that differs from earlier saves.
        String f_name = "image" + calendar.getTimeInMillis() + ".png";
        File file = new File(filepath, f_name);

        // The scan is requested before the file is written below, and its completion listener does
        // nothing.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        try {
            outputStream = new FileOutputStream(file);
            // Quality 100 is passed, but PNG is lossless and the compressor ignores the quality
            // value for it.
            b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Passes the id stored at effectIndex to f on styleImageView, after a() and before h(). Valid
     * indexes are 0 to 9; ApplyEffectRunnable passes 0 to 8 for effect1 to effect9, and an index
     * outside the list throws IndexOutOfBoundsException.
     */
    void applyEffectAt(int effectIndex) {
        styleImageView.a();
        this.styleImageView.f(effectIds.get(effectIndex));
        this.styleImageView.h();
    }


    /**
     * Stretches bitmap to exactly wantedWidth by wantedHeight with separate x and y factors, then
     * recycles the input, so callers must use only the returned bitmap afterwards.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int m_width = bitmap.getWidth();
        int m_height = bitmap.getHeight();
        // Example: a 1600 by 960 input with 800 by 480 wanted gives factors of 0.5 and 0.5.
        float scaleWidth = ((float) wantedWidth / m_width);
        float scaleHeight = ((float) wantedHeight / m_height);
        Matrix m = new Matrix();
        m.postScale(scaleWidth, scaleHeight);
        // filter false picks nearest-neighbour sampling, which skips smoothing when the size
        // changes.
        Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, m_width, m_height, m, false);
        bitmap.recycle();
        return temp;
    }


    /**
     * Fills both lists in matching order with ten entries, so index i of effectNames names index i
     * of effectIds. Ids 1 to 9 sit at indexes 0 to 8, which is why ApplyEffectRunnable can map
     * effectN to index N-1.
     */
    public void initEffects() {
        effectIds = new ArrayList<>();
        effectNames = new ArrayList<>();

        effectIds.add(1);
        effectNames.add("Grey Scale");

        effectIds.add(2);
        effectNames.add("Invert");

        effectIds.add(3);
        effectNames.add("RGB to BGR");

        effectIds.add(4);
        effectNames.add("Sepia");

        effectIds.add(5);
        effectNames.add("Black & White");

        effectIds.add(6);
        effectNames.add("Bright");

        effectIds.add(7);
        effectNames.add("Vintage Pinhole");

        effectIds.add(8);
        effectNames.add("Kodachrome");

        effectIds.add(9);
        effectNames.add("Technicolor");

        // Id 0 sits last, at index 9; the saturation listener and onCreate pass the same value 0
        // to f.
        effectIds.add(0);
        effectNames.add("Saturation");
    }

    /**
     * Each listener converts the bar value and passes it to styleImageView, followed by h(). The
     * conversions are the inverses of those used in onCreate and setupAdjustmentButtons to
     * position the bars, and the a and c overrides are left empty.
     */
    public void setupSeekBarListeners() {
        brightnessSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override

            public void a(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Offset of 255: progress 255 passes 0, progress 0 passes -255 and progress 280
                // passes 25, matching the +255 used when the bar is positioned.
                styleImageView.d(value - 255);
                styleImageView.h();
            }

            @Override

            public void c(DiscreteSeekBar seekBar) {

            }
        });

        contrastSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override

            public void a(DiscreteSeekBar seekBar) {

            }

            @Override

            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Progress is read in hundredths: 150 passes 1.5f, and the bar is positioned by
                // multiplying by 100 and truncating to an int.
                styleImageView.e(value / 100.0f);

                styleImageView.h();
            }

            @Override

            public void c(DiscreteSeekBar seekBar) {

            }
        });

        saturationSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override

            public void a(DiscreteSeekBar seekBar) {

            }

            @Override

            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // f(0) and h() run on every change before g, so each saturation value follows the
                // same id-0 call that onCreate makes.
                styleImageView.f(0);
                styleImageView.h();
                // Same hundredths mapping as contrast: progress 80 passes 0.8f.
                styleImageView.g(value / 100.0f);
                styleImageView.h();
            }

            @Override

            public void c(DiscreteSeekBar seekBar) {

            }
        });
    }

    /**
     * Each of the three layouts shows the shared seekbar panel with only its own bar visible, sets
     * the label, and moves that bar to the image's current value so dragging starts from there.
     */
    public void setupAdjustmentButtons() {
        brightnessLayout = findViewById(R.id.lout_brightness);
        contrastLayout = findViewById(R.id.lout_contrast);
        saturationLayout = findViewById(R.id.lout_saturation);

        brightnessLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seekbarLayout.setVisibility(View.VISIBLE);
                seekbarVisible = true;
                contrastSeekBar.setVisibility(View.GONE);
                saturationSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.VISIBLE);
                seekbarLabel.setText("Brightness");
                // Reverses the brightness listener's -255 offset, so a brightness of 0 shows as
                // progress 255.
                brightnessSeekBar.setProgress(styleImageView.getBrightness() + 255);
            }
        });

        contrastLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seekbarLayout.setVisibility(View.VISIBLE);
                seekbarVisible = true;
                saturationSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.VISIBLE);
                seekbarLabel.setText("Contrast");
                // The int cast truncates: a contrast of 1.234f shows as 123.
                contrastSeekBar.setProgress((int) (styleImageView.getContrast() * 100));
            }
        });

        saturationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seekbarLayout.setVisibility(View.VISIBLE);
                seekbarVisible = true;
                brightnessSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                saturationSeekBar.setVisibility(View.VISIBLE);
                seekbarLabel.setText("Saturation");
                saturationSeekBar.setProgress((int) (styleImageView.getSaturation() * 100));
            }
        });
    }

    /**
     * Clears the colour filter, shows a progress dialog and posts an ApplyEffectTask one second
     * later on a Handler tied to the calling thread's looper. The delay lets the dialog appear
     * before the effect work in ApplyEffectRunnable runs on that same thread.
     */
    void applyEffectWithDelay(int effectId) {
        styleImageView.clearColorFilter();
        effectProgress = new ProgressDialog(this);
        effectProgress.setTitle("Applying Effect");
        effectProgress.setMessage("Please Wait...");
        effectProgress.show();
        Handler handler = new Handler();
        handler.postDelayed(new ApplyEffectTask(this, effectId),
                1000);
    }

    /**
     * Does nothing when no ad is loaded. Otherwise it passes an m callback to b and then calls c
     * with an s callback, whose a method performs the frame unlock.
     */
    void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.b(new m() {
                @Override

                public void a() {
                    super.a();
                    // A shown ad can't be shown again, and no unlock waits any more. The next ad
                    // loads with the same request and callback, so onAdLoaded sets rewardedAd in
                    // time for a later unlock.
                    rewardedAd = null;
                    adLoadPending = false;
                    com.google.android.gms.ads.i0.b_2.a(EditImage.this, getString(R.string.rewarded_id), adRequest, rewardedCallback);
                }
            });
            rewardedAd.c(EditImage.this, new s() {
                @Override

                public void a(com.google.android.gms.ads.i0.a_2 rewardItem) {
                    // The earned reward unlocks the chosen frame for good.
                    adLoadPending = false;
                    // The key is the frame position as a string, such as "3"; false marks it
                    // unlocked, and the overlay click handler reads it with true as the default.
                    // commit writes to disk before returning.
                    prefs.edit().putBoolean("" + ((MainClass) getApplication()).frameToUnlock, false).commit();
                    // locked drives the lock overlay in onBindViewHolder. Clearing it and
                    // refreshing the list hides the overlay for this frame.
                    frames.get(((MainClass) getApplication()).frameToUnlock).locked = false;
                    framesAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Opens ColorPickerDialog on the stored colour; a pick updates both the swatch button in the
     * text dialog and mainApp, where addText's OK handler reads it. It relies on textColorButton,
     * which addText sets before wiring this call.
     */
    public void showColorPicker() {
        int color = mainApp.getColor();
        ColorPickerDialog dialog = new ColorPickerDialog(EditImage.this, color, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                textColorButton.setBackgroundColor(color);
                mainApp.setColor(color);
            }
        });
        dialog.show();
    }

    /**
     * Shows the ad if one is loaded. Otherwise it blocks the screen with a non-cancelable dialog,
     * sets adLoadPending and requests a load, so the ad opens as soon as it arrives.
     */
    void unlockFrame() {
        if (rewardedAd != null) {
            showRewardedAd();
        } else {
            // Repeats onCreate's setting because both methods of rewardedCallback turn the dialog
            // back to cancelable.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            adLoadPending = true;
            com.google.android.gms.ads.i0.b_2.a(EditImage.this, getString(R.string.rewarded_id), adRequest, rewardedCallback);
        }
    }

    /**
     * These four are set each time addText builds its dialog, so they point into the most recent
     * one.
     */
    Spinner textStyleSpinner;
    ImageButton textColorButton;
    /**
     * Created in onCreate and added to textFrame; addText edits its text, colour, typeface and
     * size.
     */
    TextOverlayView textView;
    FrameLayout textFrame;
    EditText textEditor;
    /**
     * Request code checked in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    int permissionRequestCode = 125;
    /**
     * Opens this app's page in the system settings, where a permission refused without further
     * prompts can still be granted.
     */
    private void openAppSettings() {
        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        permissionIntent.setData(uri);
        startActivityForResult(permissionIntent, 101);
    }


    /**
     * Asks for storage permission.
     */
    private void requestStoragePermission() {
        // The rationale flag is true after an earlier plain denial, so the user first sees why the
        // permission is needed; OK starts the system request, while cancel only closes the dialog
        // and no save happens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Permission needed");
            alertBuilder.setMessage("Storage permission is needed to Save Image.");
            alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(EditImage.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            permissionRequestCode);
                }
            });
            alertBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } else {
            // On a first request, or after a denial with no further prompts, the system result
            // still arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }
    }

    /**
     * Shows Permission denied dialog.
     */

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(EditImage.this);
        alertBuilder.setTitle("Need Permissions");
        alertBuilder.setMessage("Storage permission needed to Save Image. You can grant this in app settings.");
        alertBuilder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();

            }

        });
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertBuilder.show();
    }

    /**
     * Builds a new non-cancelable dialog on each call, filled with the overlay's current text, a
     * font spinner and a colour button. The spinner and colour picker only update mainApp; nothing
     * reaches textView until OK, which reads colour and font index back from mainApp, so Cancel
     * leaves textView unchanged but keeps those mainApp changes.
     */
    public void addText(View view) {

        final Dialog dialog = new Dialog(EditImage.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(
                getApplicationContext(), R.drawable.dialog_bg));
        dialog.setContentView(R.layout.text_custom_dialog);
        dialog.setCancelable(false);
        textEditor = dialog.findViewById(R.id.et_view);
        // trim drops outer spaces, so an overlay reading "  hi " opens as "hi".
        textEditor.setText("" + textView.getText().toString().trim());
        dialog.setTitle("Text Appearance");
        dialog.show();
        textStyleSpinner = dialog.findViewById(R.id.spinner_text_style);
        textColorButton = dialog.findViewById(R.id.ibtn_color_text);
        // Every spinner row shows the same label drawn in the font of its own entry.
        StyleSpinnerAdapter adapter = new StyleSpinnerAdapter(EditImage.this, R.layout.spinner_row, fontFiles);
        textStyleSpinner.setAdapter(adapter);
        textStyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is stored with setFontIndex and read back with getFontIndex
                // in the OK handler as the index into fontFiles, so it stays in 0 to 7.
                mainApp.setFontIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The swatch starts at mainApp's colour, so it shows the last pick, even one made before a
        // Cancel.
        textColorButton.setBackgroundColor(mainApp.getColor());
        textColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showColorPicker();
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                textView.setTextColor(mainApp.getColor());
                // The font file is read from assets on each OK press; a name with no matching
                // asset makes createFromAsset throw.
                Typeface face = Typeface.createFromAsset(getAssets(),
                        fontFiles[mainApp.getFontIndex()]);
                textView.setTypeface(face);
                // An empty entry sets empty overlay text rather than keeping the old text.
                String enteredText = textEditor.getText().toString().trim();
                textView.setText(enteredText);
                dialog.dismiss();

            }
        });

        textView.setTextSize(65);
        // setOnTouchListener replaces any earlier listener, so each opening of the dialog installs
        // a new instance.
        textView.setOnTouchListener(new c.c.a.a_2());

    }

    /**
     * Toggles the adjustment panel. Opening hides the frame and effect panels and clears their
     * flags; closing also hides the seekbar, which the other two toggles hide only when they open.
     */
    public void adjustBrightness(View v) {
        if (brightnessMenuOpen) {
            adjustLayout.setVisibility(View.GONE);
            seekbarLayout.setVisibility(View.GONE);
            seekbarVisible = false;
            brightnessMenuOpen = false;
        } else {
            adjustLayout.setVisibility(View.VISIBLE);
            framesLayout.setVisibility(View.GONE);
            effectsScroll.setVisibility(View.GONE);
            brightnessMenuOpen = true;
            frameMenuOpen = false;
            effectMenuOpen = false;
        }
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Closes one level per press: first the seekbar, then whichever panel is open, and only with
     * nothing open does it leave. Example: with the contrast bar showing, the first press hides
     * the bar, the second closes the adjustment panel, and the third starts SelectFrames.
     */
    @Override
    public void onBackPressed() {
        if (seekbarVisible) {
            seekbarLayout.setVisibility(View.GONE);
            seekbarVisible = false;
        } else if (brightnessMenuOpen || frameMenuOpen || effectMenuOpen) {
            adjustLayout.setVisibility(View.GONE);
            brightnessMenuOpen = false;
            seekbarVisible = false;
            framesLayout.setVisibility(View.GONE);
            frameMenuOpen = false;
            effectsScroll.setVisibility(View.GONE);
            effectMenuOpen = false;
        } else {
            // The default back handling finishes this activity before SelectFrames is started.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), SelectFrames.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the ten effect ids are handled; the view id itself travels through ApplyEffectTask
        // to ApplyEffectRunnable, which maps it to an effect.
        switch (v.getId()) {
            case R.id.effect0:
            case R.id.effect1:
            case R.id.effect2:
            case R.id.effect3:
            case R.id.effect4:
            case R.id.effect5:
            case R.id.effect6:
            case R.id.effect7:
            case R.id.effect8:
            case R.id.effect9:
                applyEffectWithDelay(v.getId());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_image);
        // It holds one boolean per frame position (see the reward listener).
        prefs = getSharedPreferences("FRAMES_STATUS", MODE_PRIVATE);
        // Assigned before the adapter is built, since FramesAdapter reads this list for its item
        // count and lock flags.
        frames = ((MainClass) getApplication()).frames;
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.setCancelable(false);
        adRequest = new com.google.android.gms.ads.f.a_2().d();
        rewardedCallback = new com.google.android.gms.ads.i0.d() {
            @Override

            public void a(o loadAdError) {
                super.a(loadAdError);
                // Clearing the field makes the next unlockFrame start a new load instead of
                // calling showRewardedAd.
                rewardedAd = null;
                loadingDialog.setCancelable(true);
                loadingDialog.dismiss();
                // Only a user waiting for the ad is told; the preload at start fails quietly.
                if (adLoadPending)
                    Toast.makeText(getApplicationContext(), "No Network Available.\nVideo Could not be Loaded", Toast.LENGTH_SHORT).show();
                adLoadPending = false;
            }

            @Override

            public void b(com.google.android.gms.ads.i0.b_2 rewardedAd) {
                super.b(rewardedAd);
                // EditImage.this is needed because the parameter shares the field's name.
                EditImage.this.rewardedAd = rewardedAd;
                loadingDialog.setCancelable(true);
                loadingDialog.dismiss();
                if (adLoadPending) {
                    showRewardedAd();
                }
            }
        };
        // The preload runs with adLoadPending false, so a loaded ad is only stored, not shown,
        // until a frame unlock is requested.
        com.google.android.gms.ads.i0.b_2.a(this, getString(R.string.rewarded_id), adRequest, rewardedCallback);
        imageView = findViewById(R.id.imageview_id);
        framesRecycler = findViewById(R.id.framesRecyclerView);
        framesAdapter = new FramesAdapter(getApplicationContext());
        framesAdapter.setOnFrameClickListener(new OnFrameClickListener() {
            @Override

            public void onFrameClick(View view, int frameDrawable, int position) {
                // Only the drawable id is used; the position argument is ignored here.
                imageView.setImageResource(frameDrawable);
            }
        });
        framesRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        // A cache as large as the frame count (20) lets rows that scroll off keep their views
        // instead of being bound again.
        framesRecycler.setItemViewCacheSize(frameDrawables.length);
        framesRecycler.setLayoutManager(layoutManager);
        framesRecycler.setItemAnimator(new DefaultItemAnimator());
        framesRecycler.setAdapter(framesAdapter);
        styleImageView = findViewById(R.id.iv_mov);
        initEffects();
        framesLayout = findViewById(R.id.frames_scroll);
        effectsScroll = findViewById(R.id.effects_scroll);
        adjustLayout = findViewById(R.id.stickers_scroll);
        brightnessSeekBar = findViewById(R.id.seekbar);
        contrastSeekBar = findViewById(R.id.seekbarContrast);
        saturationSeekBar = findViewById(R.id.seekbarSaturation);
        seekbarLayout = findViewById(R.id.lout_seekbar);
        seekbarLabel = findViewById(R.id.tvSeekibar);
        // d, e and g receive the same kinds of value that the brightness, contrast and saturation
        // listeners pass: 25 to d and 1.5f to e and g.
        styleImageView.d(25);
        styleImageView.h();
        styleImageView.e(1.5f);
        styleImageView.h();
        styleImageView.f(0);
        styleImageView.h();
        styleImageView.g(1.5f);
        styleImageView.h();

        // The bars are positioned from the image's getters with the inverse mappings; a brightness
        // read back as 25 puts the bar at 280, and 1.5f puts a bar at 150.
        brightnessSeekBar.setProgress(styleImageView.getBrightness() + 255);
        contrastSeekBar.setProgress((int) (styleImageView.getContrast() * 100));
        saturationSeekBar.setProgress((int) (styleImageView.getSaturation() * 100));
        seekbarLayout.setVisibility(View.GONE);
        seekbarVisible = false;
        // Listeners are attached only after the setProgress calls above, so positioning the bars
        // runs with no listener attached.
        setupAdjustmentButtons();
        setupSeekBarListeners();

        // All three panels start hidden, matching the false menu flags.
        framesLayout.setVisibility(View.GONE);
        effectsScroll.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);

        effect0View = findViewById(R.id.effect0);
        effect1View = findViewById(R.id.effect1);
        effect2View = findViewById(R.id.effect2);
        effect3View = findViewById(R.id.effect3);
        effect4View = findViewById(R.id.effect4);
        effect5View = findViewById(R.id.effect5);
        effect6View = findViewById(R.id.effect6);
        effect7View = findViewById(R.id.effect7);
        effect8View = findViewById(R.id.effect8);
        effect9View = findViewById(R.id.effect9);
        effect0View.setOnClickListener(this);
        effect1View.setOnClickListener(this);
        effect2View.setOnClickListener(this);
        effect3View.setOnClickListener(this);
        effect4View.setOnClickListener(this);
        effect5View.setOnClickListener(this);
        effect6View.setOnClickListener(this);
        effect7View.setOnClickListener(this);
        effect8View.setOnClickListener(this);
        effect9View.setOnClickListener(this);
        // Built with the application context and added to textFrame, where addText later edits it.
        textView = new TextOverlayView(getApplicationContext());
        textFrame = findViewById(R.id.frame_txt);
        textFrame.addView(textView);
        // Set after the listeners that read it are wired; they read it only on user input, by
        // which time this line has run.
        mainApp = (MainClass) getApplication();
        styleImageView.setImageBitmap(mainApp.getBitmap());
        styleImageView.setOnTouchListener(new c.c.a.a_2());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Fixed pixel margins of 10 left, 30 top, 500 right and 100 bottom, whatever the screen
        // density.
        layoutParams.setMargins(10, 30, 500, 100);
        styleImageView.setLayoutParams(layoutParams);
        // "pos" 0 to 19 gives frame1 to frame20, the same as frameDrawables[pos]; a missing extra
        // gives 0, and any other value leaves the layout's own drawable.
        switch (getIntent().getIntExtra("pos", 0)) {
            case 0:
                imageView.setImageResource(R.drawable.frame1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.frame2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.frame3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.frame4);
                break;
            case 4:
                imageView.setImageResource(R.drawable.frame5);
                break;
            case 5:
                imageView.setImageResource(R.drawable.frame6);
                break;
            case 6:
                imageView.setImageResource(R.drawable.frame7);
                break;
            case 7:
                imageView.setImageResource(R.drawable.frame8);
                break;
            case 8:
                imageView.setImageResource(R.drawable.frame9);
                break;
            case 9:
                imageView.setImageResource(R.drawable.frame10);
                break;
            case 10:
                imageView.setImageResource(R.drawable.frame11);
                break;
            case 11:
                imageView.setImageResource(R.drawable.frame12);
                break;
            case 12:
                imageView.setImageResource(R.drawable.frame13);
                break;
            case 13:
                imageView.setImageResource(R.drawable.frame14);
                break;
            case 14:
                imageView.setImageResource(R.drawable.frame15);
                break;
            case 15:
                imageView.setImageResource(R.drawable.frame16);
                break;
            case 16:
                imageView.setImageResource(R.drawable.frame17);
                break;
            case 17:
                imageView.setImageResource(R.drawable.frame18);
                break;
            case 18:
                imageView.setImageResource(R.drawable.frame19);
                break;
            case 19:
                imageView.setImageResource(R.drawable.frame20);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // System.gc only suggests a collection; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new SaveImageTask().execute("");
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDeniedDialog();
                } else {
                    Toast.makeText(this, "Storage Permission needed to Save Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Saves at once when storage permission is held; otherwise the save waits for the permission
     * flow, and onRequestPermissionsResult starts SaveImageTask if it is granted.
     */
    public void save(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new SaveImageTask().execute("");
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Same toggle pattern as adjustBrightness: opening hides the other panels and the seekbar and
     * clears their flags, while closing hides only this panel.
     */
    public void selecteffect(View v) {
        if (effectMenuOpen) {
            effectsScroll.setVisibility(View.GONE);
            effectMenuOpen = false;
        } else {
            effectsScroll.setVisibility(View.VISIBLE);
            framesLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.GONE);
            seekbarLayout.setVisibility(View.GONE);
            seekbarVisible = false;
            effectMenuOpen = true;
            frameMenuOpen = false;
            brightnessMenuOpen = false;
        }

    }

    /**
     * Same toggle pattern as selecteffect, with the frames list as the panel.
     */
    public void selectframe(View v) {
        if (frameMenuOpen) {
            framesLayout.setVisibility(View.GONE);
            frameMenuOpen = false;
        } else {
            framesLayout.setVisibility(View.VISIBLE);
            adjustLayout.setVisibility(View.GONE);
            effectsScroll.setVisibility(View.GONE);
            seekbarLayout.setVisibility(View.GONE);
            seekbarVisible = false;
            frameMenuOpen = true;
            effectMenuOpen = false;
            brightnessMenuOpen = false;
        }
    }

    /**
     * Unlike save, this calls saveImage directly on the UI thread with no permission check or
     * progress dialog, and writes a new PNG on every share.
     */
    public void share(View view) {
        File file = saveImage();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The files folder named by dir_name must be covered by the provider's paths
        // configuration, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider_name), file);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share image using"));

    }

    /**
     * Lists frames from the shared frames list. Each row is a quarter of the screen height, and a
     * lock overlay covers frames whose locked flag is set.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FrameViewHolder> {

        private Context context;
        public OnFrameClickListener frameClickListener;
        /**
         * Read once when the adapter is built; integer division sets the row height, so 1922
         * pixels gives rows of 480.
         */
        int screenHeight;
        public FramesAdapter(Context context) {
            this.context = context;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_item, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            holder.frameImage.getLayoutParams().height = screenHeight / 4;
            holder.rewardOverlay.getLayoutParams().height = screenHeight / 4;
            holder.rewardOverlay.setVisibility(frames.get(position).locked ? View.VISIBLE : View.GONE);
            // The size override reuses the layout params, so the height Glide decodes for is the
            // quarter-screen value set just above.
            RequestBuilder<Drawable> r = Glide.with(context).load(frames.get(position).getResId());
            r.apply(new RequestOptions().override(holder.frameImage.getLayoutParams().width, holder.frameImage.getLayoutParams().height));
            r.into(holder.frameImage);
        }

        @Override

        public int getItemCount() {
            // The count comes from frames while clicks index frameDrawables, so both must hold the
            // same number of entries.
            return frames.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView frameImage;
            RelativeLayout rewardOverlay;

            public FrameViewHolder(View itemView) {
                super(itemView);
                frameImage = itemView.findViewById(R.id.imageView);
                rewardOverlay = itemView.findViewById(R.id.rewaredContent);
                rewardOverlay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Proceeds only while the frame is locked, and a missing key counts as
                        // locked. frameToUnlock records which frame the reward listener should
                        // unlock.
                        if (prefs.getBoolean("" + getAdapterPosition(), true)) {
                            ((MainClass) getApplication()).frameToUnlock = getAdapterPosition();
                            unlockFrame();
                        }
                    }
                });

                frameImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time;
                        // frameClickListener is set in onCreate right after the adapter is
                        // created, before any row exists.
                        frameClickListener.onFrameClick(v, frameDrawables[getAdapterPosition()], getAdapterPosition());
                    }
                });
            }
        }

        public void setOnFrameClickListener(
                OnFrameClickListener onFrameClickListener) {
            this.frameClickListener = onFrameClickListener;
        }

    }

    public interface OnFrameClickListener {
        void onFrameClick(View view, int frameDrawable, int position);
    }

    /**
     * Saves behind a non-cancelable dialog, then opens SavedPreview. The save draws the layout,
     * so it runs on the UI thread once the dialog is up. The file is stored in the static
     * MainClass.savedPhoto before SavedPreview starts.
     */
    public class SaveImageTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        File savedFile;

        @Override
        protected String doInBackground(String... params) {
            // No work happens here and the result is null, so onPostExecute always receives null.
            return null;

        }

        @Override
        protected void onPostExecute(String previewFile) {
            super.onPostExecute(previewFile);
            // Made cancelable just before the save; the dialog stays on screen while saveImage
            // runs on this thread.
            progressDialog.setCancelable(true);
            savedFile = saveImage();
            progressDialog.dismiss();
            MainClass.savedPhoto = savedFile;
            startActivity(new Intent(getApplicationContext(), SavedPreview.class));
        }

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(EditImage.this);
            progressDialog.setMessage("Saving...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Both the closed spinner and its dropdown use buildSpinnerView, so the selected entry also
     * shows in its own font.
     */
    public class StyleSpinnerAdapter extends ArrayAdapter<String> {

        public StyleSpinnerAdapter(Context context, int textViewResourceId,
                                   String[] values) {
            super(context, textViewResourceId, values);
        }

        public View buildSpinnerView(int position, View convertView,
                                     ViewGroup parent) {

            // Each call inflates a new row; the label always reads "My Style", and only the
            // typeface tells the entries apart.
            View row = EditImage.this.getLayoutInflater().inflate(
                    R.layout.spinner_row, parent, false);
            TextView label = row.findViewById(R.id.textView1);
            label.setText("My Style");
            // position indexes fontFiles directly, so the adapter's values must match fontFiles in
            // order; addText passes fontFiles itself.
            Typeface face = Typeface.createFromAsset(EditImage.this.getAssets(),
                    EditImage.this.fontFiles[position]);
            label.setTypeface(face);
            return row;

        }

        @Override

        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            return buildSpinnerView(position, convertView, parent);
        }

        @Override

        public View getView(int position, View convertView, ViewGroup parent) {

            return buildSpinnerView(position, convertView, parent);

        }

    }

}
