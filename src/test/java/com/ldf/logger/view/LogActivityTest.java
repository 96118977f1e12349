package com.ldf.logger.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ldf.logger.R;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Test
    public void showsLoggedLines() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        LoggerManager manager = LoggerManager.getInstance(context);
        manager.setLoggerEnabled(true);
        manager.addLog(context, new LogItem(LogType.DFP_BANNER, 0L, "banner home"));
        manager.addLog(context, new LogItem(LogType.AT_PAGE, 0L, "page guide"));

        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("page guide", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("AT", ((TextView) first.findViewById(R.id.type)).getText().toString());
        assertEquals("Filtres : tous", ((TextView) activity.findViewById(R.id.filterBy)).getText().toString());
    }
}
