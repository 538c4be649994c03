/*
 * Feeds a list view with Ramadan rows. Each row is inflated once from ramzan_day_row and then
 * reused, and it is filled with the day name, date, day count, sehar time and iftar time.
 */
package app.prayer.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.muslimguide.activities.RamzanCalendarActivity;
import com.fr.muslimprayerpro.qiblasalatathan.R;

import java.util.ArrayList;

/**
 * One row per day of Ramadan. Row i shows the i-th entry of each list of the shared DayTimes.
 */
public class RamzanDayAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held by reference, so later changes to the caller's list are seen by the next getCount and
     * getView.
     */
    public ArrayList<RamzanCalendarActivity.DayTimes> dayList;

    public RamzanDayAdapter(Context context, ArrayList<RamzanCalendarActivity.DayTimes> dayList) {
        this.context = context;
        this.dayList = dayList;
    }

    @Override
    public int getCount() {
        return dayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the five text views, so only a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ramzan_day_row, parent, false);
        }
        // The element at this position is read, then each of its lists at the same position, so
        // every list of that element needs at least position+1 entries or get throws
        // IndexOutOfBoundsException.
        RamzanCalendarActivity.DayTimes dayTimes = dayList.get(position);
        ((TextView) convertView.findViewById(R.id.day)).setText(dayTimes.dayNames.get(position));
        ((TextView) convertView.findViewById(R.id.date)).setText(dayTimes.dates.get(position));
        ((TextView) convertView.findViewById(R.id.ramdan)).setText(dayTimes.counts.get(position));
        ((TextView) convertView.findViewById(R.id.sehar)).setText(dayTimes.fajrTimes.get(position));
        ((TextView) convertView.findViewById(R.id.iftar)).setText(dayTimes.iftarTimes.get(position));
        return convertView;
    }
}
