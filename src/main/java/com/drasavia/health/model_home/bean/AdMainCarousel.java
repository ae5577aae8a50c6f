/*
 * Carries one list of records and four int counters across Android component boundaries as a
 * Parcelable. The outer bean writes its four ints and then the record list with writeTypedList.
 * Its Parcel constructor reads the ints back in the same order and rebuilds the list with
 * createTypedArrayList, which calls RecordsBean.CREATOR once per element. RecordsBean flattens
 * thirteen fields in declaration order and its Parcel constructor reads them in that same order,
 * so the two must be edited together.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdMainCarousel implements Parcelable {

    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * May be null. writeTypedList writes -1 for a null list and createTypedArrayList returns null
     * for it, so a null list stays null rather than becoming empty, while an empty list comes back
     * empty.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's contents.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // Records go last, after the four ints. Elements are written without a class name and
        // rebuilt as plain RecordsBean objects through RecordsBean.CREATOR, and null elements come
        // back as null.
        dest.writeTypedList(this.records);
    }

    public AdMainCarousel() {
    }

    /**
     * Reads follow writeToParcel's order: current, pages, size, total, then the list.
     */
    protected AdMainCarousel(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    public static final Parcelable.Creator<AdMainCarousel> CREATOR = new Parcelable.Creator<AdMainCarousel>() {
        @Override
        public AdMainCarousel createFromParcel(Parcel source) {
            return new AdMainCarousel(source);
        }

        @Override
        public AdMainCarousel[] newArray(int size) {
            return new AdMainCarousel[size];
        }
    };

    /**
     * Parcel layout: carouselType (int), createTime (string), createUserPid (long), two
     * device-type ints, link (string), pid (long), remark (string), states (int), title and
     * updateTime (strings), updateUserPid (long), version (int).
     */
    public static class RecordsBean implements Parcelable {

        private int carouselType;
        private String createTime;
        private long createUserPid;
        private int deviceTypeDoctor;
        private int deviceTypePatient;
        private String link;
        private long pid;
        private String remark;
        private int states;
        private String title;
        private String updateTime;
        private long updateUserPid;
        private int version;

        public int getCarouselType() {
            return carouselType;
        }

        public void setCarouselType(int carouselType) {
            this.carouselType = carouselType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getCreateUserPid() {
            return createUserPid;
        }

        public void setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
        }

        public int getDeviceTypeDoctor() {
            return deviceTypeDoctor;
        }

        public void setDeviceTypeDoctor(int deviceTypeDoctor) {
            this.deviceTypeDoctor = deviceTypeDoctor;
        }

        public int getDeviceTypePatient() {
            return deviceTypePatient;
        }

        public void setDeviceTypePatient(int deviceTypePatient) {
            this.deviceTypePatient = deviceTypePatient;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStates() {
            return states;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateUserPid() {
            return updateUserPid;
        }

        public void setUpdateUserPid(long updateUserPid) {
            this.updateUserPid = updateUserPid;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Types alternate between int, long and string. Reordering here without the same
            // reorder in the constructor reads bytes of one type as another. For example, reading
            // createUserPid's eight bytes where deviceTypeDoctor's int is expected misplaces
            // everything after it.
            dest.writeInt(this.carouselType);
            dest.writeString(this.createTime);
            dest.writeLong(this.createUserPid);
            dest.writeInt(this.deviceTypeDoctor);
            dest.writeInt(this.deviceTypePatient);
            dest.writeString(this.link);
            dest.writeLong(this.pid);
            dest.writeString(this.remark);
            dest.writeInt(this.states);
            dest.writeString(this.title);
            dest.writeString(this.updateTime);
            dest.writeLong(this.updateUserPid);
            dest.writeInt(this.version);
        }

        public RecordsBean() {
        }

        /**
         * Must read exactly thirteen values in writeToParcel's order. It is reached through
         * CREATOR, which the outer constructor's createTypedArrayList calls once per element.
         */
        protected RecordsBean(Parcel in) {
            this.carouselType = in.readInt();
            this.createTime = in.readString();
            this.createUserPid = in.readLong();
            this.deviceTypeDoctor = in.readInt();
            this.deviceTypePatient = in.readInt();
            this.link = in.readString();
            this.pid = in.readLong();
            this.remark = in.readString();
            this.states = in.readInt();
            this.title = in.readString();
            this.updateTime = in.readString();
            this.updateUserPid = in.readLong();
            this.version = in.readInt();
        }

        /**
         * Passed to createTypedArrayList in the outer constructor, so it must exist under this
         * name for the record list to be rebuilt.
         */
        public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
