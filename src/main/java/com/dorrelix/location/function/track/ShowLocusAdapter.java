/*
 * Supplies track points to a RecyclerView. Each row shows the point's address and its time from
 * stamp. When the point has a positive stay (endtime minus stamp), a stay line formatted by
 * secondConvert is also shown. getItemViewType picks one of four layouts by position, and
 * onCreateViewHolder maps each type to a holder subclass that differs only in layout. The list is
 * held by reference: refresh replaces it and clear empties it in place.
 */
package com.dorrelix.location.function.track;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.utils.DateUtils;

import java.util.List;

public class ShowLocusAdapter extends RecyclerView.Adapter<BaseLocusHolder> {

  private List<Locus> locusList;
  private Context mCtxt;


  //起点item
  private static final int START_TYPE = 2;
  //停留点的
  private static final int NORMAL_TYPE = 3;
  private static final int END_TYPE = 1;

  private static final int ONLYONE_TYPE = 4;


  public ShowLocusAdapter(Context context, List<Locus> list) {
    mCtxt = context;
    locusList = list;
  }

  @Override
  public BaseLocusHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if (viewType == ONLYONE_TYPE) {
      return new StartOnePointLocusHolder(LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_start_one_item, viewGroup, false));
    } else if (viewType == END_TYPE) {
      return new EndLocusHolder(LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_end_item, viewGroup, false));
    } else if (viewType == START_TYPE) {
      return new StartLocusHolder(LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_start_item, viewGroup, false));
    } else {
      return new LocusHolder(LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_item, viewGroup, false));
    }
  }

  @Override
  public int getItemCount() {
    return locusList == null ? 0 : locusList.size();
  }

  /**
   * Splits seconds into whole days, hours left after the days and minutes left after those, and
   * drops leftover seconds. For example 90061 gives 1 day, 25 − 24 = 1 hour and 1501 − 1440 − 60 =
   * 1 minute, so "1 天 1 时 1 分". Zero returns the preset " 0 分" with a leading space, while 30
   * formats as "0 分". The comma flag groups thousands.
   */
  public static String secondConvert(long second) {
    String string = " 0 分";
    if (second != 0) {
      int days = (int) (second / (60 * 60 * 24));
      int xs = (int) (second / (60 * 60) - days * 24);
      int fz = (int) (second / 60 - days * 24 * 60 - xs * 60);
      if (days > 0) {
        string = String.format("%1$,d 天 %2$,d 时 %3$,d 分", days, xs, fz);
      } else if (xs > 0) {
        string = String.format("%1$,d 时 %2$,d 分", xs, fz);
      } else {
        string = String.format("%1$,d 分", fz);
      }

    }
    return string;
  }


  @Override
  public void onBindViewHolder(BaseLocusHolder holder, int position) {
    // A failure on one row is only logged; its time and stay fields are cleared, not left with the
    // recycled holder's old text.
    try {
      if(locusList!=null&&locusList.size()!=0){
        holder.tvLocusAddress.setText(locusList.get(position).getAddress());
        holder.tvTime.setText(DateUtils.getHourAndTime(locusList.get(position).getStamp().doubleValue()));

        // stamp and endtime are subtracted before the cast to long, so any fraction is cut toward
        // zero.
        long remain = (long) (locusList.get(position).getEndtime() - locusList.get(position).getStamp());
        // Adding 60 to any positive stay always passes the >= 60 test below. A 30-second stay
        // becomes 90 and shows "1 分". A zero or negative difference keeps the line hidden.
        if (remain > 0) {
          remain =
            remain + 60;
        }
        if (remain >= 60) {
          String remainTime = "停留 " + secondConvert(remain);
          holder.tvremainTime.setText(remainTime);
          holder.tvremainTime.setVisibility(View.VISIBLE);
        } else {
          // The text is cleared as well as hidden because holders are recycled and would otherwise
          // show another row's stay.
          holder.tvremainTime.setText("");
          holder.tvremainTime.setVisibility(View.GONE);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.d("locusError", "locusError:------------------->" + e.getMessage());
      holder.tvTime.setText("");
      holder.tvremainTime.setText("");
      holder.tvremainTime.setVisibility(View.GONE);
    }
  }

  public void refresh(List<Locus> newlocusList) {
    locusList = newlocusList;
    notifyDataSetChanged();
  }

  public void clear() {
    // Empties the list object given to the constructor or to refresh, not a copy of it.
    locusList.clear();
    notifyDataSetChanged();
  }


  /**
   * The holder subclasses only give each layout its own class. All bound fields come from
   * BaseLocusHolder.
   */
  class StartOnePointLocusHolder extends BaseLocusHolder {

    public StartOnePointLocusHolder(View view) {
      super(view);
    }
  }

  class StartLocusHolder extends BaseLocusHolder {

    public StartLocusHolder(View view) {
      super(view);
    }
  }

  class LocusHolder extends BaseLocusHolder {

    public LocusHolder(View view) {
      super(view);

    }
  }

  class EndLocusHolder extends BaseLocusHolder {


    public EndLocusHolder(View view) {
      super(view);
    }
  }


  @Override
  public int getItemViewType(int position) {

    // A single point gets its own layout. With two points the rows are END_TYPE then START_TYPE,
    // with no plain row between them.
    if (locusList != null && locusList.size() == 1) {
      return ONLYONE_TYPE;
    } else if (position == 0) {
      return END_TYPE;
    } else if (position == locusList.size() - 1) {
      return START_TYPE;
    } else {
      return NORMAL_TYPE;
    }
  }
}
