package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.drasavia.health.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): picks a time on six NumberPicker wheels (year,
 * month, day, hour, minute, second; setType chooses which show), its day kept inside the range. The confirm button of
 * the stand-in's own panel (or returnData) hands the time to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private View clickView;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar from = options.startDate != null ? options.startDate : at(1900, 0, 1, 0, 0, 0);
        Calendar to = options.endDate != null ? options.endDate : at(2100, 11, 31, 23, 59, 59);
        // the range limits the year, month and day wheels only: hours, minutes and seconds stay whole
        start = at(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        end = at(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        ViewGroup panel;
        ViewGroup wheelHost;
        if (options.layoutRes != 0) {
            panel = (ViewGroup) LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            wheelHost = panel.findViewById(R.id.timepicker);
        } else {
            panel = defaultPanel();
            wheelHost = new LinearLayout(context);
            panel.addView(wheelHost);
        }
        panel.setBackgroundColor(options.bgColor);
        contentContainer.addView(panel);
        String[] labels = options.labels != null ? options.labels : context.getResources().getStringArray(R.array.stubs_picker_labels);
        for (int i = 0; i < 6; i++) {
            final String label = labels[i];
            final boolean year = i == 0;
            // Each wheel is a platform NumberPicker with that widget's own look and scrolling,
            // while the library draws its own WheelView.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheel.setFormatter(v -> (year ? String.valueOf(v) : String.format(Locale.ROOT, "%02d", v)) + label);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> sync(read()));
            wheelHost.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        sync(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        if (options.customListener != null) options.customListener.customLayout(panel);
    }

    /** The stand-in's panel: cancel, title and confirm above the wheels. */
    private LinearLayout defaultPanel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText(context.getString(R.string.stubs_picker_cancel), options.cancelColor, options.subCalSize);
        TextView title = barText(options.titleText, options.titleColor, options.titleSize);
        TextView submit = barText(context.getString(R.string.stubs_picker_submit), options.submitColor, options.subCalSize);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        panel.addView(bar);
        return panel;
    }

    private TextView barText(String text, int color, int sp) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    /** The wheels' time; a day past the month's end becomes its last day. */
    private Calendar read() {
        Calendar c = at(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Puts the time, brought into the range, on the wheels, each wheel limited to what the range allows. */
    private void sync(Calendar want) {
        if (want.before(start)) want = (Calendar) start.clone();
        if (want.after(end)) want = (Calendar) end.clone();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) : want.getActualMinimum(field);
            int max = atEnd ? end.get(field) : want.getActualMaximum(field);
            int value = want.get(field);
            setWheel(wheels[i], min + shift, max + shift, value + shift);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    private static void setWheel(NumberPicker wheel, int min, int max, int value) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
    }

    /** Hands the wheels' time to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(read().getTime(), clickView);
    }
}
