/*
 * Pairs one program reminder with its trigger time in epoch milliseconds, as a Parcelable, so a
 * list of them can ride in intent extras through an alarm and back.
 */
package ru.sybeto.android.remind;

import android.os.Parcel;
import android.os.Parcelable;

import ru.sybeto.android.db.models.program.ProgramRemindModel;

public class RemindModel implements Parcelable {

    private final ProgramRemindModel programRemindModel;
    private final long time;

    public RemindModel(ProgramRemindModel programRemindModel, long time) {
        this.programRemindModel = programRemindModel;
        this.time = time;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, nested model first and then time,
     * so a change on one side needs the same change on the other.
     */
    protected RemindModel(Parcel in) {
        programRemindModel = in.readParcelable(ProgramRemindModel.class.getClassLoader());
        time = in.readLong();
    }

    public ProgramRemindModel getProgramRemindModel() {
        return programRemindModel;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(programRemindModel, flags);
        dest.writeLong(time);
    }

    public static final Creator<RemindModel> CREATOR = new Creator<RemindModel>() {
        @Override
        public RemindModel createFromParcel(Parcel in) {
            return new RemindModel(in);
        }

        @Override
        public RemindModel[] newArray(int size) {
            return new RemindModel[size];
        }
    };
}
