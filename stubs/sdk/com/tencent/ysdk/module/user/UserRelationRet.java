package com.tencent.ysdk.module.user;

import java.util.Vector;

/** Stand-in for YSDK: the answer to a profile query. */
public class UserRelationRet {
    public int flag;
    public String msg = "";
    public int platform;
    public Vector<PersonInfo> persons = new Vector<>();
}
