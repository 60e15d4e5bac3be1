package com.lorvoria.home.publicity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvoria.R;
import com.lorvoria.home.selfview.RefreshTopLayoutMessage;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Hosts the area's fragments as the work section does, and reads what lists show. */
final class Screens {

    private Screens() {
    }

    /** The work section's frame: the fragment added to frame_layout, as OfficeWorkActivity adds its tabs. */
    public static class Host extends AppCompatActivity implements RefreshTopLayoutMessage {
        static Fragment next;
        final List<Boolean> atTop = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_layout);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, next).commitAllowingStateLoss();
        }

        @Override
        public void sendMessage(boolean isBelow) {
            atTop.add(isBelow);
        }
    }

    static Host host(Fragment fragment) {
        Host.next = fragment;
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** The row at position as the list draws it (a holder made and bound by its adapter). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Each row's visible texts, joined by " | ". */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(texts(row(list, i)));
        }
        return out;
    }

    /**
     * A tap, then the main looper runs: ButterKnife takes the next tap only after its re-enabling
     * task has run, and a test that ended before running it leaves taps refused (its flag is
     * static, the task is dropped with the looper between tests), so the flag is set back first.
     */
    static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = texts(((ViewGroup) view).getChildAt(i));
            if (!t.isEmpty()) {
                out.append(out.length() == 0 ? "" : " | ").append(t);
            }
        }
        return out.toString();
    }
}
