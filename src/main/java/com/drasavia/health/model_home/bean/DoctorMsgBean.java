/*
 * Holds one page of doctor messages as read from a response. It has no setters or constructor, so
 * its fields are only ever filled reflectively, for example by a JSON parser, and callers just
 * read the records list, which is null when the page carries none.
 */
package com.drasavia.health.model_home.bean;

import java.util.List;

/**
 * 医生消息分页（message/patientMessageList）：每条为医生发来的文字或语音（messageSubType 2）消息
 */
public class DoctorMsgBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String doctorName;
        private String photoUrl;
        private String createTime;
        /**
         * A message with no subtype field stays at 0, so only an explicit 2 marks it as voice.
         */
        private int messageSubType;
        private String content;
        private String link;
        private int audioDuration;

        public String getDoctorName() {
            return doctorName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMessageSubType() {
            return messageSubType;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public int getAudioDuration() {
            return audioDuration;
        }
    }
}
