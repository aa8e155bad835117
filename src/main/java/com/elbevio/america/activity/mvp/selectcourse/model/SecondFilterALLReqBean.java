/*
 * Adds nothing to SecondFilterDoubleReqBean; both constructors just forward, so it carries the
 * same fields and defaults.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

//全部请求要类型
public class SecondFilterALLReqBean extends SecondFilterDoubleReqBean
{

    public SecondFilterALLReqBean(PYSecondFilterRequestParam requestParam) {
        super(requestParam);
    }
    public SecondFilterALLReqBean() {
    }
}
