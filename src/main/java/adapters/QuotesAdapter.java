package adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiActionClickListener;
import app.util.UiUtils;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import helpers.CategoryMapper;

import java.util.HashMap;
import java.util.List;

/**
 * Binds QuotesModels into quotes_item cards. There is no constructor, so activity and quotes must
 * be set before the adapter is used.
 */
public final class QuotesAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public List<QuotesModels> quotes;

    @Override
    public final int getItemCount() {
        return quotes.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        QuotesViewHolder quotesViewHolder = (QuotesViewHolder) holder;
        QuotesModels quote = this.quotes.get(i);
        // This click listener receives the quote object itself rather than its position.
        quotesViewHolder.itemView.setOnClickListener(new MultiActionClickListener(4, this, quote));


        // Getting proper string from Category
        String category = quote.getCategory();
        // Maps category names to string resource IDs for the title. Its 22 calls cover 44 names,
        // and the map is rebuilt on every bind.
        HashMap<String, Integer> categoryMap = new HashMap<>();

        CategoryMapper.putPair(2131951651, categoryMap, "Inspirational", 2131951650, "Independence");
        CategoryMapper.putPair(2131951671, categoryMap, "Simplicity", 2131951662, "Perfection");
        CategoryMapper.putPair(2131951622, categoryMap, "Belief", 2131951667, "Purpose");
        CategoryMapper.putPair(2131951621, categoryMap, "Balance", 2131951663, "Perspective");
        CategoryMapper.putPair(2131951670, categoryMap, "Self-discipline", 2131951626, "Compassion");
        CategoryMapper.putPair(2131951668, categoryMap, "Responsibility", 2131951633, "Determination");
        CategoryMapper.putPair(2131951649, categoryMap, "Imagination", 2131951624, "Character");
        CategoryMapper.putPair(2131951632, categoryMap, "Curiosity", 2131951657, "Mindfulness");
        CategoryMapper.putPair(2131951644, categoryMap, "Growth", 2131951619, "Ambition");
        CategoryMapper.putPair(2131951627, categoryMap, "Confidence", 2131951641, "Forgiveness");
        CategoryMapper.putPair(2131951616, categoryMap, "Acceptance", 2131951648, "Humility");
        CategoryMapper.putPair(2131951661, categoryMap, "Patience", 2131951678, "Truth");
        CategoryMapper.putPair(2131951652, categoryMap, "Kindness", 2131951643, "Gratitude");
        CategoryMapper.putPair(2131951665, categoryMap, "Positivity", 2131951646, "Hope");
        CategoryMapper.putPair(2131951645, categoryMap, "Happiness", 2131951623, "Change");
        CategoryMapper.putPair(2131951630, categoryMap, "Creativity", 2131951660, "Passion");
        CategoryMapper.putPair(2131951629, categoryMap, "Courage", 2131951638, "Faith");
        CategoryMapper.putPair(2131951635, categoryMap, "Dreams", 2131951642, "Friendship");
        CategoryMapper.putPair(2131951639, categoryMap, "Family", 2131951654, "Leadership");
        CategoryMapper.putPair(2131951653, categoryMap, "Knowledge", 2131951658, "Motivational");
        CategoryMapper.putPair(2131951655, categoryMap, "Life", 2131951656, "Love");
        CategoryMapper.putPair(2131951681, categoryMap, "Wisdom", 2131951674, "Success");

        // This default stays when the category is null or not in the map. HashMap.get returns
        // null, intValue then throws NullPointerException, and the catch keeps i2.
        int i2 = 2131951914;
        try {
            i2 = categoryMap.get(category).intValue();
        }catch (NullPointerException nullPointerException){

        }

        TextView textView = quotesViewHolder.titleText;
        // The int overload of setText treats i2 as a string resource ID.
        textView.setText(i2);

        Resources resources = this.activity.getResources();
        String category2 = quote.getCategory();
        // Second map, from category name to the card's background colour resource. It falls back
        // in the same way as the title map.
        HashMap<String, Integer> categoryMap2 = new HashMap<>();

        CategoryMapper.putPair(2131099696, categoryMap2, "Inspirational", 2131099694, "Independence");
        CategoryMapper.putPair(2131099728, categoryMap2, "Simplicity", 2131099716, "Perfection");
        CategoryMapper.putPair(2131099654, categoryMap2, "Belief", 2131099722, "Purpose");
        CategoryMapper.putPair(2131099652, categoryMap2, "Balance", 2131099718, "Perspective");
        CategoryMapper.putPair(2131099726, categoryMap2, "Self-discipline", 2131099660, "Compassion");
        CategoryMapper.putPair(2131099724, categoryMap2, "Responsibility", 2131099670, "Determination");
        CategoryMapper.putPair(2131099692, categoryMap2, "Imagination", 2131099658, "Character");
        CategoryMapper.putPair(2131099668, categoryMap2, "Curiosity", 2131099708, "Mindfulness");
        CategoryMapper.putPair(2131099684, categoryMap2, "Growth", 2131099650, "Ambition");
        CategoryMapper.putPair(2131099662, categoryMap2, "Confidence", 2131099678, "Forgiveness");
        CategoryMapper.putPair(2131099648, categoryMap2, "Acceptance", 2131099690, "Humility");
        CategoryMapper.putPair(2131099714, categoryMap2, "Patience", 2131099732, "Truth");
        CategoryMapper.putPair(2131099698, categoryMap2, "Kindness", 2131099682, "Gratitude");
        CategoryMapper.putPair(2131099720, categoryMap2, "Positivity", 2131099688, "Hope");
        CategoryMapper.putPair(2131099686, categoryMap2, "Happiness", 2131099656, "Change");
        CategoryMapper.putPair(2131099666, categoryMap2, "Creativity", 2131099712, "Passion");
        CategoryMapper.putPair(2131099664, categoryMap2, "Courage", 2131099674, "Faith");
        CategoryMapper.putPair(2131099672, categoryMap2, "Dreams", 2131099680, "Friendship");
        CategoryMapper.putPair(2131099676, categoryMap2, "Family", 2131099702, "Leadership");
        CategoryMapper.putPair(2131099700, categoryMap2, "Knowledge", 2131099710, "Motivational");
        CategoryMapper.putPair(2131099704, categoryMap2, "Life", 2131099706, "Love");
        CategoryMapper.putPair(2131099734, categoryMap2, "Wisdom", 2131099730, "Success");

        int i3 = 2131100782;
        try {
            i3 = categoryMap2.get(category2).intValue();
        }catch (NullPointerException nullPointerException){

        }

        int color = resources.getColor(i3);
        quotesViewHolder.card.setCardBackgroundColor(color);

        //Loading the images in background
        String categoryName = quote.getCategory();
        // Drops one leading space, then trims and removes colons, so " Love: " becomes "Love"
        // before the URL is built.
        if (categoryName != null && categoryName.length() > 0 && categoryName.charAt(0) == ' ')
            categoryName = categoryName.substring(1);

        if (categoryName != null) {
            categoryName = categoryName.trim().replace(":", "");
        }
        String url = ApiUtils.getImageUrl(categoryName);
        // The main image is loaded with no callback.
        Picasso.get().load(url).into(quotesViewHolder.image,null);

        // The loader view gets a separate request for the same URL.
        RequestCreator request = Picasso.get().load(url);
        request.error(R.drawable.transparent_drawable);
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);

        HideOnSuccessCallback imageLoadedCallback = new HideOnSuccessCallback(quotesViewHolder);
        // The loader is hidden only when this request succeeds, so it stays visible after a failed
        // load.
        request.into(quotesViewHolder.loader, imageLoadedCallback);
        //Image done

        int color2 = getCategoryColorRes(quote.getCategory());
        FragmentActivity activity = this.activity;
        UiUtils.tintImage(quotesViewHolder.favIcon, color2, activity);


        TextView textView1 = quotesViewHolder.titleText;

        int c = getCategoryColorRes(quote.getCategory());
        textView1.setTextColor(activity.getResources().getColor(c));

    }

    /**
     * Returns the colour resource for a category's icon and title. A null or unknown category gets
     * the same default as the card background.
     */
    public static int getCategoryColorRes(String category) {

        HashMap<String, Integer> categoryMap = new HashMap<>();

        CategoryMapper.putPair(2131099697, categoryMap, "Inspirational", 2131099695, "Independence");
        CategoryMapper.putPair(2131099729, categoryMap, "Simplicity", 2131099717, "Perfection");
        CategoryMapper.putPair(2131099655, categoryMap, "Belief", 2131099723, "Purpose");
        CategoryMapper.putPair(2131099653, categoryMap, "Balance", 2131099719, "Perspective");
        CategoryMapper.putPair(2131099727, categoryMap, "Self-discipline", 2131099661, "Compassion");
        CategoryMapper.putPair(2131099725, categoryMap, "Responsibility", 2131099671, "Determination");
        CategoryMapper.putPair(2131099693, categoryMap, "Imagination", 2131099659, "Character");
        CategoryMapper.putPair(2131099669, categoryMap, "Curiosity", 2131099709, "Mindfulness");
        CategoryMapper.putPair(2131099685, categoryMap, "Growth", 2131099651, "Ambition");
        CategoryMapper.putPair(2131099663, categoryMap, "Confidence", 2131099679, "Forgiveness");
        CategoryMapper.putPair(2131099649, categoryMap, "Acceptance", 2131099691, "Humility");
        CategoryMapper.putPair(2131099715, categoryMap, "Patience", 2131099733, "Truth");
        CategoryMapper.putPair(2131099699, categoryMap, "Kindness", 2131099683, "Gratitude");
        CategoryMapper.putPair(2131099721, categoryMap, "Positivity", 2131099689, "Hope");
        CategoryMapper.putPair(2131099687, categoryMap, "Happiness", 2131099657, "Change");
        CategoryMapper.putPair(2131099667, categoryMap, "Creativity", 2131099713, "Passion");
        CategoryMapper.putPair(2131099665, categoryMap, "Courage", 2131099675, "Faith");
        CategoryMapper.putPair(2131099673, categoryMap, "Dreams", 2131099681, "Friendship");
        CategoryMapper.putPair(2131099677, categoryMap, "Family", 2131099703, "Leadership");
        CategoryMapper.putPair(2131099701, categoryMap, "Knowledge", 2131099711, "Motivational");
        CategoryMapper.putPair(2131099705, categoryMap, "Life", 2131099707, "Love");
        CategoryMapper.putPair(2131099735, categoryMap, "Wisdom", 2131099731, "Success");

        int i = 2131100782;
        try {
            i = categoryMap.get(category).intValue();
        }catch (NullPointerException nullPointerException){
        }
        return i;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_item,parent,false);
        QuotesViewHolder quotesViewHolder = new QuotesViewHolder(view);

        quotesViewHolder.titleText = (TextView) view.findViewById(R.id.tvQuotesTitle);
        quotesViewHolder.image = (ImageView) view.findViewById(R.id.ivQuotesImage);
        quotesViewHolder.loader = (ImageView) view.findViewById(R.id.ivImageLoader);
        quotesViewHolder.card = (CardView) view.findViewById(R.id.quoteCard);
        quotesViewHolder.favIcon = (ImageView) view.findViewById(2131361930);
        return quotesViewHolder;
    }

    public final class QuotesViewHolder extends RecyclerView.ViewHolder {
       public TextView titleText;
       public ImageView image;
       public ImageView loader;
        public CardView card;
        public ImageView favIcon;

        public QuotesViewHolder(View view) {
            super(view);
        }
    }
}
