/*
 * Copies six string extras from the launching Intent into the activity's selection fields when
 * ARouter injection runs. inject must be called after the activity has its Intent and before any
 * of those fields are read.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCourseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCourseListActivity substitute = (SelectCourseListActivity)target;
    // Each key must match the sender's key exactly, spelling included. An absent extra leaves its
    // field null, because getStringExtra returns null.
    substitute.selectedGradeName = substitute.getIntent().getStringExtra("selectedGradeName");
    substitute.selectedGradeId = substitute.getIntent().getStringExtra("selectedGradeId");
    substitute.selectedTerm = substitute.getIntent().getStringExtra("selectedTerm");
    substitute.termName = substitute.getIntent().getStringExtra("termName");
    substitute.subjectName = substitute.getIntent().getStringExtra("subjectName");
    substitute.selectedSubjcet = substitute.getIntent().getStringExtra("selectedSubjcet");
  }
}
