/*
 * Binds Note objects to main_note_item rows of a RecyclerView. The constructor reads a theme
 * number from the "theme_data" preferences. Binding sets each row's text colour and font, plain
 * text stripped from the note's HTML, a date, a mood icon, theme-tinted icons, attachment counts
 * read through DbHandler, and a background picture loaded from a file or from Base64. Click and
 * long-click listeners receive this adapter and the row position. The no-argument constructor
 * leaves items, activity and theme null, so they must be assigned before binding.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiActionClickListener;
import app.util.IconSets;
import app.util.ImageUtils;
import app.util.UiUtils;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;

import models.Note;
import models.NoteAttachment;

import themes.Theme;
import themes.Themes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotesAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by a new DbHandler on every bind.
     */
    public DbHandler dbHandler ;
    public ArrayList items;
    public Theme theme;
    public FragmentActivity activity;
    /**
     * Holds the attachment list of the most recently bound note only, because each bind overwrites
     * it.
     */
    public ArrayList attachments;
    public long folderId;


    public NotesAdapter( FragmentActivity activity, ArrayList items)
    {
        this.items= items;
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
        int themeNo = sharedPreferences.getInt("themeNo", 0);
        // Valid theme numbers are 0 to 44, and anything else falls back to the first theme.
        // Example: a stored 45 or -1 gives Themes.all[0], while a stored 7 gives Themes.all[7].
        if (themeNo < 0 || themeNo >= 45) {
            this.theme = Themes.all[0];
        } else {
            this.theme = Themes.all[themeNo];
        }

    }

    public NotesAdapter() {}

    /**
     * Abstract, so a concrete subclass supplies how the list is reloaded; nothing in this class
     * calls it.
     */
    public abstract void refreshData();


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        // The bound position is kept in an AtomicInteger, which the click and long-click listeners
        // receive.
        AtomicInteger i_AI = new AtomicInteger(i);
        Note  note = (Note) this.items.get(i_AI.get());
        FragmentActivity activity = this.activity;
        Typeface typeface;

        if(note !=null) {
            // A textColor of 0 means no custom colour: the layout's black is set again, as a
            // recycled row may still show another note's colour.
            int textColor = note.textColor != 0 ? note.textColor : activity.getResources().getColor(R.color.Black);
            noteViewHolder.titleText.setTextColor(textColor);
            noteViewHolder.dateText.setTextColor(textColor);
            noteViewHolder.bodyText.setTextColor(textColor);
            noteViewHolder.subtitleText.setTextColor(textColor);
            noteViewHolder.imageCountText.setTextColor(textColor);
            noteViewHolder.recordingCountText.setTextColor(textColor);

            // A fontName of null or "0" means the bundled custom_font; any other name picks an
            // asset file, so "lato" loads font/lato.ttf. Both branches set a typeface, so the four
            // text views never keep a recycled row's font.
            if (note.fontName != null && !note.fontName.equals("0")) {
                typeface = Typeface.createFromAsset(activity.getAssets(), "font/" + note.fontName + ".ttf");
                noteViewHolder.titleText.setTypeface(typeface);
                noteViewHolder.dateText.setTypeface(typeface);
                noteViewHolder.bodyText.setTypeface(typeface);
                noteViewHolder.subtitleText.setTypeface(typeface);
            } else {
                Typeface defaultTypeface = Typeface.createFromAsset(activity.getAssets(), "font/custom_font.ttf");
                noteViewHolder.titleText.setTypeface(defaultTypeface);
                noteViewHolder.dateText.setTypeface(defaultTypeface);
                noteViewHolder.bodyText.setTypeface(defaultTypeface);
                noteViewHolder.subtitleText.setTypeface(defaultTypeface);
            }

            TextView bodyView = noteViewHolder.bodyText;
            ImageView moodView = noteViewHolder.moodImage;
            String bodyHtml = note.content;
            // Html.fromHtml strips the markup down to plain text. API 24 and above take a flags
            // argument, where 0 is the legacy mode that matches the older one-argument call.
            String bodyPlain = (Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(bodyHtml, 0) : Html.fromHtml(bodyHtml)).toString();
            bodyView.setText(bodyPlain);

            // The subtitle shows the same note content as the body, converted the same way.
            String subtitleHtml = note.content;
            String subtitlePlain = (Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(subtitleHtml, 0) : Html.fromHtml(subtitleHtml)).toString();
            noteViewHolder.subtitleText.setText(subtitlePlain);

            TextView dateView = noteViewHolder.dateText;

            long timestamp = note.longDate;
            // A positive epoch-millisecond timestamp takes priority over the text date. Example: a
            // timestamp on 5 March 2021 shows "05/03/2021 ", with a trailing space from the
            // pattern.
            if (timestamp > 0) {
                Date noteDate = new Date(note.longDate);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy ", Locale.getDefault());
                String timeString = dateFormat.format(noteDate);
                dateView.setText(timeString);
            }
            else
            {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat nameFormat = new SimpleDateFormat("MMM", Locale.getDefault());

                try {
                    // The first slash-separated part must be numeric, otherwise
                    // NumberFormatException sends the row to the catch; the parsed number itself
                    // is not used.
                    Integer.parseInt(note.date.split("/")[0]);
                    Date parsedDate = sdf.parse(note.date);
                    // The deprecated Date getters give a 0-based month and the years since 1900,
                    // hence the +1900 below.
                    int day = parsedDate.getDate();
                    int month = parsedDate.getMonth();
                    int year = parsedDate.getYear() + 1900;
                    String dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(parsedDate);
                    // Only the month of this Date is used, to get its short name through the "MMM"
                    // format; the deprecated constructor counts the year from 1900.
                    Date dummyDate = new Date(2000, month, 1);
                    String monthName = nameFormat.format(dummyDate);
                    // Example: note.date "05/03/2021" in an English locale gives "5/Mar
                    // 2021/Friday", with no leading zero on the day.
                    String formattedDate =String.valueOf(day) + "/" + monthName + " " + String.valueOf(year)  + "/" + dayName; // Combine day, month name, year, and day name
                    dateView.setText(formattedDate);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                    // An empty or malformed date shows none, not a recycled row's date.
                    dateView.setText("");
                }
            }

            TextView titleView = noteViewHolder.titleText;
            String title = note.title;
            titleView.setText(title);

            // The fallback is the first icon of icon set 0, or 0 when that set is empty.
            int[] iconSet = IconSets.getIconSet(0);
            int defaultIconRes = (iconSet.length > 0) ? iconSet[0] : 0;
            try {
                // A stored mood outside the known icons, or any exception from the check, shows
                // the fallback icon.
                if (IconSets.containsIcon(note.mood)) {
                    moodView.setImageResource(note.mood);
                } else {
                    moodView.setImageResource(defaultIconRes);
                }
            } catch (Exception e) {
                 moodView.setImageResource(defaultIconRes);
            }

            FragmentActivity activity2 = this.activity;
            // The theme's colour resource tints the recording and image icons on every row.
            int colorRes = theme.colorRes;
            UiUtils.tintImage(noteViewHolder.recordingIcon, colorRes, activity2);
            UiUtils.tintImage(noteViewHolder.imageIcon, colorRes, activity2);
        }

            //-----other views----------------
             dbHandler = new DbHandler(activity);

        // Listeners are set outside the null check, so they are attached for every row.
        noteViewHolder.itemView.setOnClickListener(new MultiActionClickListener(3,this,i_AI));



        // Attached items are counted per note: those with an image go to the image count, the
        // rest to the recording count.
        this.attachments =   dbHandler.getOtherViewsForNote(String.valueOf(note.id));
        int otherViewListSize = attachments.size();
        TextView imageCountView = noteViewHolder.imageCountText;
        TextView recordingCountView = noteViewHolder.recordingCountText;
        // Hidden first, as in the layout: a recycled row may still show another note's counts.
        recordingCountView.setVisibility(View.GONE);
        imageCountView.setVisibility(View.GONE);
        noteViewHolder.recordingIcon.setVisibility(View.GONE);
        noteViewHolder.imageIcon.setVisibility(View.GONE);

        // With no attachments, the counts and icons stay hidden from the reset above.
        if (otherViewListSize > 0) {
            Log.d("NotesTAG", "otherViewListSize --> " + attachments.size());
            int recordingCount = 0;
            int imageCount = 0;
            // Example: three attachments, two of them with an image, give imageCount 2 and
            // recordingCount 1, so both counts and both icons show.
            for (int k = 0; k < attachments.size(); k++) {
                if (((NoteAttachment) this.attachments.get(k)).image != null) {
                    imageCount++;
                } else {
                    recordingCount++;
                }
            }

            if (recordingCount > 0) {
                recordingCountView.setText(String.valueOf(recordingCount));
                recordingCountView.setVisibility(View.VISIBLE);
                noteViewHolder.recordingIcon.setVisibility(View.VISIBLE);
            }
            if (imageCount > 0) {
                imageCountView.setText(String.valueOf(imageCount));
                imageCountView.setVisibility(View.VISIBLE);
                noteViewHolder.imageIcon.setVisibility(View.VISIBLE);
            }
        }

        noteViewHolder.itemView.setOnLongClickListener(new NoteLongClickListener(this, i_AI));
            //-----other views end----------------


        String imageData = note.background;
        NoteViewHolder noteViewHolder2 = noteViewHolder;
        ImageView imageView = noteViewHolder2.pictureView;

        // Without a background picture, the row hides the picture view and returns early. A
        // textColor of 0 or -1 is then drawn black, counts included; -1 is opaque white
        // (0xFFFFFFFF), so white text also turns black on rows with no picture.
        if (imageData == null) {
            imageView.setVisibility(View.GONE);

            if (note.textColor == 0 || note.textColor == -1) {
                noteViewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.Black));
                noteViewHolder.dateText.setTextColor(activity.getResources().getColor(R.color.Black));
                noteViewHolder.bodyText.setTextColor(activity.getResources().getColor(R.color.Black));
                noteViewHolder.subtitleText.setTextColor(activity.getResources().getColor(R.color.Black));
                imageCountView.setTextColor(activity.getResources().getColor(R.color.Black));
                recordingCountView.setTextColor(activity.getResources().getColor(R.color.Black));
            }
            return;
        }
        Bitmap bitmap;
        // The background string is first tried as an internal file name; failing that, a non-empty
        // string is decoded as Base64 in DEFAULT mode, which is flag 0.
        if(ImageUtils.fileExists(activity,imageData))
            bitmap = ImageUtils.loadInternalImage(activity, note.background);
        else if (imageData != null && !imageData.isEmpty()) {
            // Image stored inline as Base64
            byte[] bytes = Base64.decode(imageData, 0);
            // BitmapFactory returns null when the bytes are not a decodable image, which leaves
            // the picture view empty.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else
            bitmap = null;

        // The picture view is shown even when bitmap is null, for example with an empty background
        // string.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_note_item, parent, false);
        NoteViewHolder noteViewHolder = new NoteViewHolder(view);

        noteViewHolder.bodyText = (TextView) view.findViewById(R.id.tvBody);
        noteViewHolder.itemContainer = (FrameLayout) view.findViewById(R.id.item_container);
        noteViewHolder.subtitleText = (TextView) view.findViewById(R.id.tvSubtitle);
        noteViewHolder.dateText = (TextView) view.findViewById(R.id.tvDate);
        noteViewHolder.titleText = (TextView) view.findViewById(R.id.tvTitle);
        noteViewHolder.moodImage = (ImageView) view.findViewById(R.id.ivNote);
        noteViewHolder.recordingCountText = (TextView) view.findViewById(R.id.tvOthersCount);
        noteViewHolder.imageCountText = (TextView) view.findViewById(R.id.tvUnreadCount);
        noteViewHolder.recordingIcon = (ImageView) view.findViewById(R.id.firstIcon);
        noteViewHolder.imageIcon = (ImageView) view.findViewById(R.id.secondIcon);
        noteViewHolder.pictureView = (ImageView) view.findViewById(R.id.pictureView);
        return noteViewHolder;
    }


    /**
     * View fields are assigned by onCreateViewHolder after construction; imageCountText and
     * recordingCountText are the tvUnreadCount and tvOthersCount views.
     */
    public final class NoteViewHolder extends RecyclerView.ViewHolder {
       public TextView titleText;
       public TextView bodyText;
        public TextView subtitleText;
       public TextView dateText;
        public ImageView moodImage;
       public FrameLayout itemContainer;
        public ImageView recordingIcon;
        public ImageView imageIcon;
        public ImageView pictureView;
        public TextView recordingCountText;
        public TextView imageCountText;

        public NoteViewHolder(View view) {
            super(view);
        }
    }
}
