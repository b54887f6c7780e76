/*
 * Builds the settings screen in three steps. onCreateView looks up the screen's views by ID and
 * stores them in a SettingsBinding. onViewCreated recolours rows when the saved theme is dark and
 * attaches a click handler to each row. onResume refreshes the user name, premium state and
 * privacy-options row each time the screen returns. The row handlers are small listener objects,
 * given this fragment or its activity plus an action number that selects what they open. The
 * binding field is the state they share, so onViewCreated and onResume rely on onCreateView having
 * set it first.
 */
package app.screens;

import bindings.SettingsBinding;

import app.listeners.DialogActionClickListener;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import app.util.PremiumManager;
import app.util.UiUtils;

import views.ViewFinder;

import navigation.NavigationClickListener;

import themes.Themes;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class SettingsFragment extends Fragment {

    /**
     * Assigned in onCreateView; onViewCreated and onResume read it, so both depend on the fragment
     * framework calling onCreateView before them.
     */
    public SettingsBinding binding;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and returned as the fragment's view; the fragment framework
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_settings, null, false);
        // Each lookup sets missingId first, so the exception below reports the first missing ID.
        int missingId = R.id.row_a;
        LinearLayout a = (LinearLayout) ViewFinder.findView(missingId, view);
        if (a != null) {
            missingId = R.id.row_b;
            LinearLayout b = (LinearLayout) ViewFinder.findView(missingId, view);
            if (b != null) {
                missingId = R.id.title_text;
                TextView title = (TextView) ViewFinder.findView(missingId, view);
                if (title != null) {
                    missingId = R.id.row_d;
                    LinearLayout d = (LinearLayout) ViewFinder.findView(missingId, view);
                    if (d != null) {
                        missingId = R.id.row_e;
                        LinearLayout e = (LinearLayout) ViewFinder.findView(missingId, view);
                        if (e != null) {
                            missingId = R.id.section_container;
                            LinearLayout section = (LinearLayout) ViewFinder.findView(missingId, view);
                            if (section != null) {
                                missingId = R.id.row_g;
                                LinearLayout g = (LinearLayout) ViewFinder.findView(missingId, view);
                                if (g != null) {
                                    missingId = R.id.row_h;
                                    LinearLayout h = (LinearLayout) ViewFinder.findView(missingId, view);
                                    if (h != null) {
                                        missingId = R.id.row_i;
                                        LinearLayout iRow = (LinearLayout) ViewFinder.findView(missingId, view);
                                        if (iRow != null) {
                                            missingId = R.id.row_j;
                                            LinearLayout j = (LinearLayout) ViewFinder.findView(missingId, view);
                                            if (j != null) {
                                                missingId = R.id.row_k;
                                                LinearLayout k = (LinearLayout) ViewFinder.findView(missingId, view);
                                                if (k != null) {
                                                    missingId = R.id.row_l;
                                                    LinearLayout l = (LinearLayout) ViewFinder.findView(missingId, view);
                                                    if (l != null) {
                                                        missingId = R.id.row_m;
                                                        LinearLayout m = (LinearLayout) ViewFinder.findView(missingId, view);
                                                        if (m != null) {
                                                            missingId = R.id.row_n;
                                                            LinearLayout n = (LinearLayout) ViewFinder.findView(missingId, view);
                                                            if (n != null) {
                                                                missingId = R.id.row_o;
                                                                LinearLayout o = (LinearLayout) ViewFinder.findView(missingId, view);
                                                                if (o != null) {
                                                                    missingId = R.id.row_others;
                                                                    RecyclerView others = (RecyclerView) ViewFinder.findView(missingId, view);
                                                                    if (others != null) {
                                                                        missingId = R.id.row_p;
                                                                        LinearLayout p = (LinearLayout) ViewFinder.findView(missingId, view);
                                                                        if (p != null) {
                                                                            missingId = R.id.row_q;
                                                                            LinearLayout q = (LinearLayout) ViewFinder.findView(missingId, view);
                                                                            if (q != null) {
                                                                                missingId = R.id.row_r;
                                                                                TextView r = (TextView) ViewFinder.findView(missingId, view);
                                                                                if (r != null) {
                                                                                    missingId = R.id.row_s;
                                                                                    LinearLayout s = (LinearLayout) ViewFinder.findView(missingId, view);
                                                                                    if (s != null) {
                                                                                        missingId = R.id.version_name;
                                                                                        TextView version = (TextView) ViewFinder.findView(missingId, view);
                                                                                        if (version != null) {
                                                                                            // The layout's root must be a RelativeLayout, or
                                                                                            // this cast throws ClassCastException.
                                                                                            RelativeLayout rootView = (RelativeLayout) view;

                                                                                            binding = new SettingsBinding(rootView, a, b, title, d, e, section, g, h, iRow, j, k, l, m, n, o, p, q, r, s, version);
                                                                                            return rootView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "user" preferences are read on every resume, not once, so a value saved while
        // another screen was in front appears when this screen comes back.
        android.content.SharedPreferences prefs = requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String userName = prefs.getString("userName", "");
        prefs.getString("password", "");
        // An absent name falls back to the "" default, so both cases show the R.string.user_name_
        // placeholder.
        if (userName.isEmpty()) {
            binding.userNameText.setText(R.string.user_name_);
        } else {
            binding.userNameText.setText(userName);
        }
        // rowQ is hidden for premium users, and the status text picks one of two strings by the
        // same isPremium check.
        binding.rowQ.setVisibility(PremiumManager.isPremium() ? View.GONE : View.VISIBLE);
        binding.premiumStatusText.setText(getString(PremiumManager.isPremium() ? R.string.its_upgrade_to_premium : R.string.ads_list));

        // rowG is visible only while isPrivacyOptionsRequired returns true; its click handler, set
        // in onViewCreated, is an ActionClickListener with action 14.
        binding.rowG.setVisibility(!PremiumManager.isPrivacyOptionsRequired() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PremiumManager.logEvent(getContext(), "settings_screen");
        FragmentActivity context = requireActivity();
        // The theme number comes from the "theme_data" preferences under "themeNo", with 0 when
        // none is stored.
        SharedPreferences prefs = context.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
        int themeNum = prefs.getInt("themeNo", 0);
        // Out-of-range values fall back to entry 0, e.g. a stored 50 or -1 uses Themes.all[0]. Any
        // value from 0 to 44 is used as it is, so Themes.all must have at least 45 entries.
        if (Themes.all[themeNum >= 0 && themeNum < 45 ? themeNum : 0].isDark) {
            binding.titleText.setTextColor(getResources().getColor(R.color.textcolor));

            // Only these fourteen rows are recoloured; rowO and rowQ are not in the array and keep
            // their layout colours.
            LinearLayout[] rows = new LinearLayout[]{
                    binding.rowP, binding.rowS, binding.rowB, binding.rowE, binding.rowJ, binding.rowI,
                    binding.rowL, binding.rowH, binding.rowA, binding.rowM, binding.rowD,
                    binding.rowK, binding.rowN, binding.rowG,
            };
            // Each row must have an ImageView as child 0 and a TextView as child 1, or the casts
            // below throw. The image is tinted with R.color.textcolor and the label turns white.
            for (int i = 0; i < rows.length; i++) {
                LinearLayout row = rows[i];
                int childCount = row.getChildCount();
                UiUtils.tintImage((ImageView) row.getChildAt(0), R.color.textcolor, getActivity());
                TextView label = (TextView) row.getChildAt(1);
                label.setTextColor(Color.WHITE);
                // The third and fourth children depend on the count. With 3 children, the third is
                // an image to tint. With 4, the third is text set to white and the fourth is an
                // image to tint. Rows with more than 4 children get only their first two children
                // changed.
                if (childCount > 2) {
                    if (childCount == 3) {
                        UiUtils.tintImage((ImageView) row.getChildAt(2), R.color.textcolor, getActivity());
                    } else if (childCount == 4) {
                        UiUtils.tintImage((ImageView) row.getChildAt(3), R.color.textcolor, getActivity());
                        TextView textView = (TextView) row.getChildAt(2);
                        textView.setTextColor(Color.WHITE);
                    }
                }
            }
            // Starts at index 1 and skips index 2, e.g. with 5 children only indexes 1, 3 and 4
            // are tinted. Every child from index 1 on, including index 2, is cast to LinearLayout
            // before the check, so each must be one.
            for (int i = 1; i < binding.sectionContainer.getChildCount(); i++) {
                LinearLayout row = (LinearLayout) binding.sectionContainer.getChildAt(i);
                if (i != 2) {
                    row.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.textcolor2)));
                }
            }
        }
        // Three of these listener classes use action 0 and 1. For SettingsClickListener, rowO (0)
        // opens theme selection and rowM (1) opens LikeActivity. For OptionClickListener, rowE (0)
        // opens password options and rowB (1) opens favourites. For ReminderClickListener, rowJ
        // (0) opens reminders and rowS (1) opens user information.
        binding.rowO.setOnClickListener(new SettingsClickListener(this, context, 0));
        binding.rowQ.setOnClickListener(new NavigationClickListener(this, 20));
        binding.rowS.setOnClickListener(new ReminderClickListener(this, context, 1));
        binding.rowD.setOnClickListener(new DialogActionClickListener(2, this, context));
        binding.rowM.setOnClickListener(new SettingsClickListener(this, context, 1));
        binding.rowB.setOnClickListener(new OptionClickListener(this, context, 1));
        binding.rowE.setOnClickListener(new OptionClickListener(this, context, 0));
        binding.rowJ.setOnClickListener(new ReminderClickListener(this, context, 0));
        // ActivityClickListener receives only the activity and an action number, 0 here and 1 for
        // rowN.
        binding.rowA.setOnClickListener(new ActivityClickListener(context, 0));
        binding.rowI.setOnClickListener(new ActionClickListener(this, 13));
        binding.rowL.setOnClickListener(new NavigationClickListener(context, 19));
        binding.rowH.setOnClickListener(new ClickDispatcher(context, 19));
        binding.rowN.setOnClickListener(new ActivityClickListener(context, 1));
        binding.rowG.setOnClickListener(new ActionClickListener(context, 14));
    }
}
