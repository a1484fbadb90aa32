/*
 * Carries one exam rule parsed from JSON: the question banks, vehicle types and regions it covers,
 * a SQL template for drawing questions, and the score and count limits in RuleBean. There are no
 * setters, so every value comes from deserialization. A key missing from the JSON leaves its field
 * null or 0.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

/**
 * 考试规则，由 Gson 按字段名从 raw/jkbl_exam_rule（或缓存的 exam_rule）解析。
 */
public class ExamRuleBean {

    /**
     * 题库，如 "kmy,kms"
     */
    private String tk;
    /**
     * 车型，如 "xc,kc"
     */
    private String cx;
    /**
     * 地区，逗号分隔，"0" 为全国
     */
    private String pca;
    /**
     * 抽题 SQL 模板
     */
    private String sql;
    private RuleBean rule;

    public String getTk() {
        return tk;
    }

    public String getCx() {
        return cx;
    }

    public String getPca() {
        return pca;
    }

    public String getSql() {
        return sql;
    }

    public RuleBean getRule() {
        return rule;
    }

    /**
     * Limits for one exam. All fields are plain ints, so an absent key reads as 0 rather than
     * null.
     */
    public static class RuleBean {
        /**
         * 题数
         */
        private int total;
        /**
         * 考试时长（分钟）
         */
        private int time;
        /**
         * 满分
         */
        private int full;
        /**
         * 及格分
         */
        private int pass;
        /**
         * 判断题、单选题、多选题数量
         */
        private int pdt;
        private int xzt;
        private int dxt;

        public int getTotal() {
            return total;
        }

        public int getTime() {
            return time;
        }

        public int getFull() {
            return full;
        }

        public int getPass() {
            return pass;
        }

        public int getPdt() {
            return pdt;
        }

        public int getXzt() {
            return xzt;
        }

        public int getDxt() {
            return dxt;
        }
    }
}
