/*
 * Models a form and lets it travel through an Android Parcel: the form holds a header of ids, type
 * codes and a creation time, a list of questions and a list of answers. Each question owns its
 * list of options, and each answer is just a questionKey and questionValue pair of strings.
 * Writing walks down the tree from the form to its questions and then to each question's options,
 * and reading climbs back through the nested CREATOR fields in the same order. Nothing here checks
 * that answer keys match question keys or that values fall in a question's normalRange; those
 * strings are stored as given.
 */
package com.drasavia.health.model_utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level record; the two lists are held by reference, so changes made through the getters
 * show up in this bean.
 */
public class EntryFormBean implements Parcelable {

    private int pid;
    private int version;
    private String createTime;
    private int type;
    private int subType;
    /**
     * Answers are parcelled differently from questions (writeList rather than writeTypedList),
     * which changes both the byte layout and how a null list comes back.
     */
    private List<AnswersBean> answers;
    private List<QuestionsBean> questions;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * Unlike the other setters of this class, this one returns this so it can be chained.
     */
    public EntryFormBean setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EntryFormBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
        dest.writeInt(this.version);
        dest.writeString(this.createTime);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        dest.writeList(this.answers);
        dest.writeTypedList(this.questions);
    }

    protected EntryFormBean(Parcel in) {
        this.pid = in.readInt();
        this.version = in.readInt();
        this.createTime = in.readString();
        this.type = in.readInt();
        this.subType = in.readInt();
        // readList fills a list it is given, so one is created first; if null was written, nothing
        // is added and answers comes back as an empty list, not null.
        this.answers = new ArrayList<>();
        // writeList tagged each element with its class, and this loader is what lets readList find
        // AnswersBean.CREATOR to rebuild the elements.
        in.readList(this.answers, AnswersBean.class.getClassLoader());
        // Uses QuestionsBean.CREATOR for every element because writeTypedList stored no class
        // names; a null questions list is returned as null.
        this.questions = in.createTypedArrayList(QuestionsBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels an EntryFormBean.
     */
    public static final Parcelable.Creator<EntryFormBean> CREATOR = new Parcelable.Creator<EntryFormBean>() {
        @Override
        public EntryFormBean createFromParcel(Parcel source) {
            return new EntryFormBean(source);
        }

        @Override
        public EntryFormBean[] newArray(int size) {
            return new EntryFormBean[size];
        }
    };

    /**
     * One question of the form; questionKey is the string an AnswersBean refers to, and options
     * holds the choices shown for it.
     */
    public static class QuestionsBean implements Parcelable {

        private String tag;
        private int pid;
        private int version;
        private String createTime;
        private int layoutPid;
        private String title;
        private String questionKey;
        private int questionType;
        private int visibility;
        /**
         * normalRange and unit are plain strings with no parsing or checking here.
         */
        private String normalRange;
        private String unit;
        private List<OptionsBean> options;

        public String getNormalRange() {
            return normalRange;
        }

        public void setNormalRange(String normalRange) {
            this.normalRange = normalRange;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Only setTag returns this; the other setters of QuestionsBean return void, so a chain can
         * start here but must end at the next void setter.
         */
        public QuestionsBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLayoutPid() {
            return layoutPid;
        }

        public void setLayoutPid(int layoutPid) {
            this.layoutPid = layoutPid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestionKey() {
            return questionKey;
        }

        public void setQuestionKey(String questionKey) {
            this.questionKey = questionKey;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public QuestionsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tag);
            dest.writeInt(this.pid);
            dest.writeInt(this.version);
            dest.writeString(this.createTime);
            dest.writeInt(this.layoutPid);
            dest.writeString(this.title);
            dest.writeString(this.questionKey);
            dest.writeInt(this.questionType);
            dest.writeInt(this.visibility);
            dest.writeString(this.normalRange);
            dest.writeString(this.unit);
            dest.writeTypedList(this.options);
        }

        protected QuestionsBean(Parcel in) {
            this.tag = in.readString();
            this.pid = in.readInt();
            this.version = in.readInt();
            this.createTime = in.readString();
            this.layoutPid = in.readInt();
            this.title = in.readString();
            this.questionKey = in.readString();
            this.questionType = in.readInt();
            this.visibility = in.readInt();
            this.normalRange = in.readString();
            this.unit = in.readString();
            // Rebuilds options with OptionsBean.CREATOR, mirroring the writeTypedList above; a
            // null options list stays null.
            this.options = in.createTypedArrayList(OptionsBean.CREATOR);
        }

        /**
         * EntryFormBean's Parcel constructor passes this creator to createTypedArrayList, so
         * renaming it would break unparcelling of the whole form.
         */
        public static final Parcelable.Creator<QuestionsBean> CREATOR = new Parcelable.Creator<QuestionsBean>() {
            @Override
            public QuestionsBean createFromParcel(Parcel source) {
                return new QuestionsBean(source);
            }

            @Override
            public QuestionsBean[] newArray(int size) {
                return new QuestionsBean[size];
            }
        };

        /**
         * One selectable choice of a question; layoutQuestionPid is only stored here, and nothing
         * in this class links it to a QuestionsBean.
         */
        public static class OptionsBean implements Parcelable {

            private int pid;
            private int version;
            private String createTime;
            private String expressionImageUrl;
            private int layoutQuestionPid;
            private String lable;
            private String value;
            private int optionType;
            /**
             * Stored as one string; no splitting or lookup of keys happens in this class.
             */
            private String optionAssociatedKeys;

            public int getPid() {
                return pid;
            }

            /**
             * Every OptionsBean setter returns this, e.g. new
             * OptionsBean().setLable("A").setValue("1").
             */
            public OptionsBean setPid(int pid) {
                this.pid = pid;
                return this;
            }

            public int getVersion() {
                return version;
            }

            public OptionsBean setVersion(int version) {
                this.version = version;
                return this;
            }

            public String getCreateTime() {
                return createTime;
            }

            public OptionsBean setCreateTime(String createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getExpressionImageUrl() {
                return expressionImageUrl;
            }

            public OptionsBean setExpressionImageUrl(String expressionImageUrl) {
                this.expressionImageUrl = expressionImageUrl;
                return this;
            }

            public int getLayoutQuestionPid() {
                return layoutQuestionPid;
            }

            public OptionsBean setLayoutQuestionPid(int layoutQuestionPid) {
                this.layoutQuestionPid = layoutQuestionPid;
                return this;
            }

            public String getLable() {
                return lable;
            }

            public OptionsBean setLable(String lable) {
                this.lable = lable;
                return this;
            }

            public String getValue() {
                return value;
            }

            public OptionsBean setValue(String value) {
                this.value = value;
                return this;
            }

            public int getOptionType() {
                return optionType;
            }

            public OptionsBean setOptionType(int optionType) {
                this.optionType = optionType;
                return this;
            }

            public String getOptionAssociatedKeys() {
                return optionAssociatedKeys;
            }

            public OptionsBean setOptionAssociatedKeys(String optionAssociatedKeys) {
                this.optionAssociatedKeys = optionAssociatedKeys;
                return this;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.pid);
                dest.writeInt(this.version);
                dest.writeString(this.createTime);
                dest.writeString(this.expressionImageUrl);
                dest.writeInt(this.layoutQuestionPid);
                dest.writeString(this.lable);
                dest.writeString(this.value);
                dest.writeInt(this.optionType);
                dest.writeString(this.optionAssociatedKeys);
            }

            public OptionsBean() {
            }

            /**
             * Reads the nine slots in writeToParcel's order.
             */
            protected OptionsBean(Parcel in) {
                this.pid = in.readInt();
                this.version = in.readInt();
                this.createTime = in.readString();
                this.expressionImageUrl = in.readString();
                this.layoutQuestionPid = in.readInt();
                this.lable = in.readString();
                this.value = in.readString();
                this.optionType = in.readInt();
                this.optionAssociatedKeys = in.readString();
            }

            /**
             * QuestionsBean's Parcel constructor hands this to createTypedArrayList to rebuild
             * each option.
             */
            public static final Parcelable.Creator<OptionsBean> CREATOR = new Parcelable.Creator<OptionsBean>() {
                @Override
                public OptionsBean createFromParcel(Parcel source) {
                    return new OptionsBean(source);
                }

                @Override
                public OptionsBean[] newArray(int size) {
                    return new OptionsBean[size];
                }
            };
        }
    }

    /**
     * A single answer that pairs a questionKey with its questionValue as plain strings; the
     * value's format is not checked here.
     */
    public static class AnswersBean implements Parcelable {

        private String questionKey;
        private String questionValue;

        /**
         * Sets both strings exactly as given; null is accepted for either one.
         */
        public AnswersBean(String questionKey, String questionValue) {
            this.questionKey = questionKey;
            this.questionValue = questionValue;
        }

        public String getQuestionKey() {
            return questionKey;
        }

        public AnswersBean setQuestionKey(String questionKey) {
            this.questionKey = questionKey;
            return this;
        }

        public String getQuestionValue() {
            return questionValue;
        }

        public AnswersBean setQuestionValue(String questionValue) {
            this.questionValue = questionValue;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.questionKey);
            dest.writeString(this.questionValue);
        }

        /**
         * Leaves both fields null until the setters are called.
         */
        public AnswersBean() {}

        protected AnswersBean(Parcel in) {
            this.questionKey = in.readString();
            this.questionValue = in.readString();
        }

        /**
         * This creator is reached through the class name that writeList stored, using the class
         * loader passed in EntryFormBean's Parcel constructor, not passed in directly.
         */
        public static final Parcelable.Creator<AnswersBean> CREATOR = new Parcelable.Creator<AnswersBean>() {
            @Override
            public AnswersBean createFromParcel(Parcel source) {
                return new AnswersBean(source);
            }

            @Override
            public AnswersBean[] newArray(int size) {
                return new AnswersBean[size];
            }
        };
    }
}
