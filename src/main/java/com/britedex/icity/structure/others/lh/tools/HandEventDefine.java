/*
 * Integer event codes in ranges: 0 to 6 request, result and call steps, 1000 to 1003 network and
 * dialog, 2001 to 2002 send-button state, 3001 to 3002 timer and status; every value is distinct,
 * so one switch can tell them apart.
 */
package com.britedex.icity.structure.others.lh.tools;


public class HandEventDefine {
    public static final int EVENT_YYY_REQUEST = 0;
    public static final int EVENT_YYY_RESULT = 1;
    public static final int EVENT_114_REQUEST = 2;

    public static final int EVENT_114_RESULT = 3;
    public static final int EVENT_BAIDU_START = 4;
    public static final int EVENT_DO_CALL = 5;
    public static final int EVENT_DIANPING_RESULT = 6;

    public static final int EVENT_NET_ERROR = 1001;

    public static final int EVENT_TIMEROUT = 3001;

    public static final int EVENT_UPDATE_STAT = 3002;

    public static final int EVENT_SENDBTNABLE = 2001;
    public static final int EVENT_SENDBTNUNABLE = 2002;

    public static final int EVENT_NET_TIMEOUT = 1000;

    public static final int EVENT_TSDIALOG = 1003;

    public static final int EVENT_NET_DATAERROR = 1002;
}
