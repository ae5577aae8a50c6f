/*
 * Holds one page of news-style message records plus paging counters and carries them between
 * Android components as a Parcelable. Its nested records are Java-serializable rather than
 * Parcelable, so each record inside the list is written through Java serialization within the
 * Parcel. The four counters are written and read first in the same order, then the list, and the
 * receiving side gets new record objects rather than shared ones.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The paging counters are unchecked ints; nothing keeps total, pages or size in step with the
 * records list.
 */
public class NewsMsgListBean implements Parcelable {

    private int current;
    private int pages;
    private int size;
    private int total;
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
     * Returns the live list, not a copy, so a caller's edits change what later gets parceled.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list as is; later changes to that list are seen here.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    // Serializable so that the records list can be written with writeList
    public static class RecordsBean implements Serializable {

        /**
         * Every field is a primitive or String, which keeps Java serialization of a record
         * working; adding a field of a non-serializable type would make writing the page fail at
         * runtime.
         */
        private String categoryName;
        private int commentCount;
        private String content;
        private int count;
        private String createTime;
        private long createUserPid;
        private String cover;
        private int deviceTypeDoctor;
        private int deviceTypePatient;
        private String link;
        private long messageCategoryPid;
        private long pid;
        private String publisher;
        private int pushStatus;
        private int shareStatus;
        private String source;
        private String summary;
        private String tag;
        private String title;
        /**
         * This and the other int flags are stored exactly as received; the class checks no range.
         */
        private int top;
        private String updateTime;
        private long updateUserPid;
        /**
         * version is an ordinary data field and is unrelated to Java serialization's
         * serialVersionUID.
         */
        private int version;

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Setters return this, so a record can be filled in one chained expression.
         */
        public RecordsBean setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public RecordsBean setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public String getContent() {
            return content;
        }

        public RecordsBean setContent(String content) {
            this.content = content;
            return this;
        }

        public int getTop() {
            return top;
        }

        public RecordsBean setTop(int top) {
            this.top = top;
            return this;
        }

        public int getCount() {
            return count;
        }

        public RecordsBean setCount(int count) {
            this.count = count;
            return this;
        }

        public String getCover() {
            return cover;
        }

        public RecordsBean setCover(String cover) {
            this.cover = cover;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public long getCreateUserPid() {
            return createUserPid;
        }

        public RecordsBean setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
            return this;
        }

        public int getDeviceTypeDoctor() {
            return deviceTypeDoctor;
        }

        public RecordsBean setDeviceTypeDoctor(int deviceTypeDoctor) {
            this.deviceTypeDoctor = deviceTypeDoctor;
            return this;
        }

        public int getDeviceTypePatient() {
            return deviceTypePatient;
        }

        public RecordsBean setDeviceTypePatient(int deviceTypePatient) {
            this.deviceTypePatient = deviceTypePatient;
            return this;
        }

        public String getLink() {
            return link;
        }

        public RecordsBean setLink(String link) {
            this.link = link;
            return this;
        }

        public long getMessageCategoryPid() {
            return messageCategoryPid;
        }

        public RecordsBean setMessageCategoryPid(long messageCategoryPid) {
            this.messageCategoryPid = messageCategoryPid;
            return this;
        }

        public long getPid() {
            return pid;
        }

        public RecordsBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public String getPublisher() {
            return publisher;
        }

        public RecordsBean setPublisher(String publisher) {
            this.publisher = publisher;
            return this;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public RecordsBean setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
            return this;
        }

        public int getShareStatus() {
            return shareStatus;
        }

        public RecordsBean setShareStatus(int shareStatus) {
            this.shareStatus = shareStatus;
            return this;
        }

        public String getSource() {
            return source;
        }

        public RecordsBean setSource(String source) {
            this.source = source;
            return this;
        }

        public String getSummary() {
            return summary;
        }

        public RecordsBean setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public RecordsBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public RecordsBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public long getUpdateUserPid() {
            return updateUserPid;
        }

        public RecordsBean setUpdateUserPid(long updateUserPid) {
            this.updateUserPid = updateUserPid;
            return this;
        }

        public int getVersion() {
            return version;
        }

        public RecordsBean setVersion(int version) {
            this.version = version;
            return this;
        }
    }

    /**
     * 0 means the page carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores the element count, then each record through writeValue, which for a
     * Serializable writes a type marker followed by the Java-serialized bytes of the whole record.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeList(this.records);
    }

    /**
     * Counters start at zero and records stays null until setRecords is called.
     */
    public NewsMsgListBean() {
    }

    /**
     * Reads the counters in the written order, then fills a new ArrayList with deserialized
     * records, so records is never null after this constructor and each record is a fresh object
     * rather than one shared with the sender.
     */
    protected NewsMsgListBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // readList appends to the list it is given, so starting from an empty ArrayList leaves
        // exactly the records that were written.
        this.records = new ArrayList<RecordsBean>();
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    /**
     * The platform looks up this field by name to rebuild the page; newArray returns an array of
     * the given size with null slots.
     */
    public static final Creator<NewsMsgListBean> CREATOR = new Creator<NewsMsgListBean>() {
        @Override
        public NewsMsgListBean createFromParcel(Parcel source) {
            return new NewsMsgListBean(source);
        }

        @Override
        public NewsMsgListBean[] newArray(int size) {
            return new NewsMsgListBean[size];
        }
    };
}
