/*
 * Base of the second-filter request chain. It is itself a PYSecondFilterRequestParam and also
 * holds another one, copying grade, term, subject, level, token, client type and groups from that
 * source.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

/**
 * 筛选请求的父类：0默认，非0 筛选选中
 * 最内部的参数需要每次请求替换一次的，
 *使用 setmRequestParam 方法
 */
public class SecondFilterReqBean extends PYSecondFilterRequestParam
{

    protected PYSecondFilterRequestParam mRequestParam;

    private String claCourseType = "";

    private int isHiddenFull; //是否隐藏满班

    /**
     * Leaves mRequestParam null, so setmRequestParam must be called before the common fields are
     * copied.
     */
    public SecondFilterReqBean() {
    }

    /**
     * Copies the values at once, so later changes to the source are not seen until this is called
     * again. A null argument throws NullPointerException inside initCommonParam.
     */
    public void setmRequestParam(PYSecondFilterRequestParam mRequestParam) {
        this.mRequestParam = mRequestParam;
        initCommonParam();
    }

    public SecondFilterReqBean(PYSecondFilterRequestParam requestParam) {
        this.mRequestParam = requestParam;
        initCommonParam();
    }


    public String getClaCourseType() {
        return claCourseType;
    }

    public void setClaCourseType(String claCourseType) {
        this.claCourseType = claCourseType;
    }

    public int getIsHiddenFull() {
        return isHiddenFull;
    }

    public void setIsHiddenFull(int isHiddenFull) {
        this.isHiddenFull = isHiddenFull;
    }

    /**
     * Teacher, bizType and claBizType values are not copied, so they keep this bean's own values.
     */
    public void initCommonParam(){
        setGradeId(mRequestParam.getGradeId());
        setTerm(mRequestParam.getTerm());
        setSubjectIds(mRequestParam.getSubjectIds());
        setLevelIds(mRequestParam.getLevelIds());
        setToken(mRequestParam.getToken());
        setClient_type(mRequestParam.getClient_type());
        setGroups(mRequestParam.getGroups());
    }
}
