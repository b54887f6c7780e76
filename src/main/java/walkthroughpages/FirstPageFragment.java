/*
 * Inflates walkthrough_page_first for the first page without attaching it, since the fragment
 * manager adds the returned view itself. The empty public constructor lets the manager recreate
 * the fragment.
 */
package walkthroughpages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrebex.notepad.journey.mydiary.easynote.R;

/**
 * Page 1 of the walkthrough.
 */
public class FirstPageFragment extends Fragment {

    public FirstPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.walkthrough_page_first, container, false);
    }
}
