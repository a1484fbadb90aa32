/*
 * Fixed table of short car-type codes and their display labels, with CAR as the default code;
 * getLabelFromId turns a code into its label by checking each code in turn.
 */
package com.garmetro.jkbl.module.exerciseexam.bean;

public class CarTypeBean {
    public static final String MOTOR = "mtc";
    public static final String MOTOR_LABEL = "摩托车";
    public static final String CAR = "xc";
    public static final String CAR_LABEL = "小车";
    public static final String TRUCK = "hc";
    public static final String TRUCK_LABEL = "货车";
    public static final String BUS = "kc";
    public static final String BUS_LABEL = "客车";
    public static final String COACH = "jly";
    public static final String COACH_LABEL = "教练员";
    public static final String PASSENGER_TRANSPORT = "ky";
    public static final String PASSENGER_TRANSPORT_LABEL = "客运";
    public static final String FREIGHT_TRANSPORT = "hy";
    public static final String FREIGHT_TRANSPORT_LABEL = "货运";
    public static final String DANGEROUS_GOODS = "wxp";
    public static final String DANGEROUS_GOODS_LABEL = "危险品";
    public static final String TAXI = "czc";
    public static final String TAXI_LABEL = "出租车";
    public static final String CAR_HAILING = "wyc";
    public static final String CAR_HAILING_LABEL = "网约车";
    /**
     * Same string as CAR, so getLabelFromId(DEFAULT) returns CAR_LABEL.
     */
    public static final String DEFAULT = CAR;

    /**
     * Matching is exact and case-sensitive through equals on the argument, so "kc" returns
     * BUS_LABEL, "KC" or any unknown code returns an empty string, and a null id throws
     * NullPointerException.
     */
    public static String getLabelFromId(String id) {
        String label = "";
        if (id.equals(MOTOR)) {
            label = MOTOR_LABEL;
        } else if (id.equals(CAR)) {
            label = CAR_LABEL;
        } else if (id.equals(TRUCK)) {
            label = TRUCK_LABEL;
        } else if (id.equals(BUS)) {
            label = BUS_LABEL;
        } else if (id.equals(COACH)) {
            label = COACH_LABEL;
        } else if (id.equals(PASSENGER_TRANSPORT)) {
            label = PASSENGER_TRANSPORT_LABEL;
        } else if (id.equals(FREIGHT_TRANSPORT)) {
            label = FREIGHT_TRANSPORT_LABEL;
        } else if (id.equals(DANGEROUS_GOODS)) {
            label = DANGEROUS_GOODS_LABEL;
        } else if (id.equals(TAXI)) {
            label = TAXI_LABEL;
        } else if (id.equals(CAR_HAILING)) {
            label = CAR_HAILING_LABEL;
        }
        // Callers cannot tell an unknown code from a blank label except by checking for the empty
        // string.
        return label;
    }
}
