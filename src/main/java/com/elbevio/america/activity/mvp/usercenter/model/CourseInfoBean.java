/*
 * Holds one class offering as a flat set of String fields, with nested lists of tutor and teacher
 * entries and a classInfo list of further CourseInfoBean objects, so the same type can describe a
 * group of classes and each class inside it. Every accessor reads or writes one field with no
 * checks or conversion. Counts, prices, dates and yes/no flags therefore all stay Strings, and any
 * parsing falls to whoever reads them. Unset fields are null, because nothing here fills defaults.
 * It extends CommonRequestParam, so it also carries whatever that base type holds.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.util.List;

public class CourseInfoBean extends CommonRequestParam {

	/**
	 * bizType is reached only as a public field; unlike every other field here, it has no getter
	 * or setter.
	 */
	public String bizType;
	/**
	 * cla_class_type is public and also has getCla_class_type and setCla_class_type, so it can be
	 * changed either way; both routes touch the same field.
	 */
	public String cla_class_type;

	/**
	 * attentionNum and attentionState are kept as raw text. A count here must be parsed before any
	 * arithmetic, and Integer.parseInt throws NumberFormatException on null or non-numeric input.
	 */
	private String attentionNum;
	private String attentionState;
	/**
	 * Many cla_ fields come in id/name pairs (area, classroom, grade, gt, servicecenter, term,
	 * tutor). Each member of a pair is set on its own, so nothing keeps an id and its name in
	 * step.
	 */
	private String cla_area_id;
	private String cla_area_name;
	private String cla_classroom_id;
	private String cla_classroom_name;
	/**
	 * All class times sit in this single String, and this class never splits it.
	 */
	private String cla_classtime_names;
	/**
	 * cla_end_date and cla_start_date have no enforced format. Comparing them as dates needs
	 * parsing first. Comparing them as text orders correctly only when both use the same
	 * zero-padded layout, for example two-digit months.
	 */
	private String cla_end_date;
	private String cla_grade_id;
	private String cla_grade_name;
	private String cla_gt_id;
	private String cla_gt_name;
	private String cla_id;
	private String cla_is_double_teacher_live_class;
	/**
	 * cla_max_persons, cla_quota_num and cla_surplus_persons are numbers held as text. For
	 * example, "30" parses to 30, while a null field makes Integer.parseInt throw, so a null check
	 * has to come before parsing.
	 */
	private String cla_max_persons;
	private String cla_name;
	/**
	 * The price is text, so arithmetic needs parsing first, for example new BigDecimal("199.00").
	 * A malformed value throws NumberFormatException at that point, not when it is set here.
	 */
	private String cla_price;
	private String cla_quota_num;
	private String cla_servicecenter_id;
	private String cla_servicecenter_name;
	private String cla_start_date;
	/**
	 * cla_subject_ids and cla_subject_names each hold every subject in one String, not in a list.
	 */
	private String cla_subject_ids;
	private String cla_subject_names;
	private String cla_surplus_persons;
	private String cla_term_id;
	private String cla_term_name;
	private String cla_tutor_id;
	private String cla_tutor_real_name;
	private String cla_venue_name;
	private String cla_year;
	private String domain;
	/**
	 * id and cla_id are separate fields; setting one leaves the other unchanged.
	 */
	private String id;
	private String regist_status;
	/**
	 * sortNum is text, so a text sort puts "10" before "9". Ordering by it numerically means
	 * parsing it first.
	 */
	private String sortNum;
	private String tea_id;
	/**
	 * tea_picture_url, tea_picture_domain and domain are stored separately, and this class never
	 * combines them.
	 */
	private String tea_picture_url;
	private String tea_teacher_name;
	/**
	 * The getters for these two lists return the stored list itself, and the setters keep the
	 * reference they are given. Changes made through either side therefore show up in the bean.
	 */
	private List<TutorItem> tea_tutor_list;
	private List<TeacherItem> tea_teacher_list;


	/**
	 * The check flags are Strings, not booleans. An unset flag is null, and which value counts as
	 * on depends on what the reader compares it with.
	 */
	private String isCheckLevel;//是否校验级别
	private String isCheckDegree;//是否开启学位验证
	private String isCheckRegistTime;//是否开启限制抢购时间
	private String isCheckLeftCount;//是否开启限制库存
	private String isCheckGrade;//是否开启截止年级验证
	private String isCheckOver;//是否开启已报满、已过期验证
	private String regWay;//限制方式
	/**
	 * The ids are kept as one String rather than a List, and this class does no splitting.
	 */
	private String claIds;//班级列表
	/**
	 * Each nested CourseInfoBean can carry its own classInfo, and nothing here limits how deep
	 * that goes. Code that walks the list recursively has to decide for itself where to stop.
	 */
	private List<CourseInfoBean> classInfo;
	private String reg_ispay;
	private String code;
	private String mkey;

	public String getReg_id() {
		return reg_id;
	}

	public void setReg_id(String reg_id) {
		this.reg_id = reg_id;
	}

	/**
	 * reg_id is declared after its accessors, as are cla_teacher_ids, cla_course_id,
	 * tutor_picture_url and tea_picture_domain. Java resolves fields anywhere in the class body,
	 * so moving these declarations changes nothing.
	 */
	private String reg_id;

    public List<TeacherItem> getTea_teacher_list() {
        return tea_teacher_list;
    }

    public void setTea_teacher_list(List<TeacherItem> tea_teacher_list) {
        this.tea_teacher_list = tea_teacher_list;
    }

    public String getClaIds() {
        return claIds;
    }

    public void setClaIds(String claIds) {
        this.claIds = claIds;
    }

    public String getRegWay() {
        return regWay;
    }

    public void setRegWay(String regWay) {
        this.regWay = regWay;
    }

    public String getIsCheckLeftCount() {
        return isCheckLeftCount;
    }

    public void setIsCheckLeftCount(String isCheckLeftCount) {
        this.isCheckLeftCount = isCheckLeftCount;
    }

    public String getIsCheckGrade() {
        return isCheckGrade;
    }

    public void setIsCheckGrade(String isCheckGrade) {
        this.isCheckGrade = isCheckGrade;
    }

    public String getIsCheckOver() {
        return isCheckOver;
    }

    public void setIsCheckOver(String isCheckOver) {
        this.isCheckOver = isCheckOver;
    }

    public String getIsCheckDegree() {
        return isCheckDegree;
    }

    public void setIsCheckDegree(String isCheckDegree) {
        this.isCheckDegree = isCheckDegree;
    }

    public String getIsCheckRegistTime() {
        return isCheckRegistTime;
    }

    public void setIsCheckRegistTime(String isCheckRegistTime) {
        this.isCheckRegistTime = isCheckRegistTime;
    }

    public String getIsCheckLevel() {
        return isCheckLevel;
    }

    public void setIsCheckLevel(String isCheckLevel) {
        this.isCheckLevel = isCheckLevel;
    }

    private String cla_teacher_ids;

	public String getCla_teacher_ids() {
		return cla_teacher_ids;
	}

	public void setCla_teacher_ids(String cla_teacher_ids) {
		this.cla_teacher_ids = cla_teacher_ids;
	}

	public String getCla_course_id() {
		return cla_course_id;
	}

	public void setCla_course_id(String cla_course_id) {
		this.cla_course_id = cla_course_id;
	}

	private String cla_course_id;

	public List<TutorItem> getTea_tutor_list() {
		return tea_tutor_list;
	}

	public void setTea_tutor_list(List<TutorItem> tea_tutor_list) {
		this.tea_tutor_list = tea_tutor_list;
	}

	public String getCla_class_type() {
		return cla_class_type;
	}

	public void setCla_class_type(String cla_class_type) {
		this.cla_class_type = cla_class_type;
	}

	/**
	 * Returns the stored list itself, or null when none was set, so an empty classInfo and an
	 * absent one are different states.
	 */
	public List<CourseInfoBean> getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(List<CourseInfoBean> classInfo) {
		this.classInfo = classInfo;
	}

	/**
	 * tutor_picture_url is separate from each TutorItem's tutor_imgUrl; setting one does not touch
	 * the other.
	 */
	public String getTutor_picture_url() {
		return tutor_picture_url;
	}

	public void setTutor_picture_url(String tutor_picture_url) {
		this.tutor_picture_url = tutor_picture_url;
	}

	private String tutor_picture_url;
	public String getCla_venue_name() {
		return cla_venue_name;
	}

	public void setCla_venue_name(String cla_venue_name) {
		this.cla_venue_name = cla_venue_name;
	}

	public String getCla_tutor_id() {
		return cla_tutor_id;
	}

	public void setCla_tutor_id(String cla_tutor_id) {
		this.cla_tutor_id = cla_tutor_id;
	}

	public String getCla_tutor_real_name() {
		return cla_tutor_real_name;
	}

	public void setCla_tutor_real_name(String cla_tutor_real_name) {
		this.cla_tutor_real_name = cla_tutor_real_name;
	}

	public String getCla_is_double_teacher_live_class() {
		return cla_is_double_teacher_live_class;
	}

	public void setCla_is_double_teacher_live_class(String cla_is_double_teacher_live_class) {
		this.cla_is_double_teacher_live_class = cla_is_double_teacher_live_class;
	}
    /**
     * tea_picture_domain is a separate field from domain, and the two are set independently.
     */
    public String getTea_picture_domain() {
        return tea_picture_domain;
    }

    public void setTea_picture_domain(String tea_picture_domain) {
        this.tea_picture_domain = tea_picture_domain;
    }

    private String tea_picture_domain;
    public String getReg_ispay() {
		return reg_ispay;
	}

	public void setReg_ispay(String reg_ispay) {
		this.reg_ispay = reg_ispay;
	}

	public String getCla_max_persons() {
		return cla_max_persons;
	}

	public void setCla_max_persons(String cla_max_persons) {
		this.cla_max_persons = cla_max_persons;
	}

	public String getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

	public String getAttentionState() {
		return attentionState;
	}

	public void setAttentionState(String attentionState) {
		this.attentionState = attentionState;
	}

	public String getCla_quota_num() {
		return cla_quota_num;
	}

	public void setCla_quota_num(String cla_quota_num) {
		this.cla_quota_num = cla_quota_num;
	}

	public String getRegist_status() {
		return regist_status;
	}

	public void setRegist_status(String regist_status) {
		this.regist_status = regist_status;
	}

	public String getCla_surplus_persons() {
		return cla_surplus_persons;
	}

	public void setCla_surplus_persons(String cla_surplus_persons) {
		this.cla_surplus_persons = cla_surplus_persons;
	}

	public String getSortNum() {
		return sortNum;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}

	public String getTea_id() {
		return tea_id;
	}

	public void setTea_id(String tea_id) {
		this.tea_id = tea_id;
	}

	public String getTea_teacher_name() {
		return tea_teacher_name;
	}

	public void setTea_teacher_name(String tea_teacher_name) {
		this.tea_teacher_name = tea_teacher_name;
	}

	public String getTea_picture_url() {
		return tea_picture_url;
	}

	public void setTea_picture_url(String tea_picture_url) {
		this.tea_picture_url = tea_picture_url;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCla_area_id() {
		return cla_area_id;
	}

	public void setCla_area_id(String cla_area_id) {
		this.cla_area_id = cla_area_id;
	}

	public String getCla_classroom_id() {
		return cla_classroom_id;
	}

	public void setCla_classroom_id(String cla_classroom_id) {
		this.cla_classroom_id = cla_classroom_id;
	}

	public String getCla_classtime_names() {
		return cla_classtime_names;
	}

	public void setCla_classtime_names(String cla_classtime_names) {
		this.cla_classtime_names = cla_classtime_names;
	}

	public String getCla_grade_id() {
		return cla_grade_id;
	}

	public void setCla_grade_id(String cla_grade_id) {
		this.cla_grade_id = cla_grade_id;
	}

	public String getCla_gt_id() {
		return cla_gt_id;
	}

	public void setCla_gt_id(String cla_gt_id) {
		this.cla_gt_id = cla_gt_id;
	}

	public String getCla_id() {
		return cla_id;
	}

	public void setCla_id(String cla_id) {
		this.cla_id = cla_id;
	}

	public String getCla_name() {
		return cla_name;
	}

	public void setCla_name(String cla_name) {
		this.cla_name = cla_name;
	}

	public String getCla_price() {
		return cla_price;
	}

	public void setCla_price(String cla_price) {
		this.cla_price = cla_price;
	}

	public String getCla_subject_ids() {
		return cla_subject_ids;
	}

	public void setCla_subject_ids(String cla_subject_ids) {
		this.cla_subject_ids = cla_subject_ids;
	}

	public String getCla_term_id() {
		return cla_term_id;
	}

	public void setCla_term_id(String cla_term_id) {
		this.cla_term_id = cla_term_id;
	}

	public String getCla_year() {
		return cla_year;
	}

	public void setCla_year(String cla_year) {
		this.cla_year = cla_year;
	}

	public String getCla_area_name() {
		return cla_area_name;
	}

	public void setCla_area_name(String cla_area_name) {
		this.cla_area_name = cla_area_name;
	}

	public String getCla_classroom_name() {
		return cla_classroom_name;
	}

	public void setCla_classroom_name(String cla_classroom_name) {
		this.cla_classroom_name = cla_classroom_name;
	}

	public String getCla_end_date() {
		return cla_end_date;
	}

	public void setCla_end_date(String cla_end_date) {
		this.cla_end_date = cla_end_date;
	}

	public String getCla_grade_name() {
		return cla_grade_name;
	}

	public void setCla_grade_name(String cla_grade_name) {
		this.cla_grade_name = cla_grade_name;
	}

	public String getCla_gt_name() {
		return cla_gt_name;
	}

	public void setCla_gt_name(String cla_gt_name) {
		this.cla_gt_name = cla_gt_name;
	}

	public String getCla_servicecenter_id() {
		return cla_servicecenter_id;
	}

	public void setCla_servicecenter_id(String cla_servicecenter_id) {
		this.cla_servicecenter_id = cla_servicecenter_id;
	}

	public String getCla_servicecenter_name() {
		return cla_servicecenter_name;
	}

	public void setCla_servicecenter_name(String cla_servicecenter_name) {
		this.cla_servicecenter_name = cla_servicecenter_name;
	}

	public String getCla_start_date() {
		return cla_start_date;
	}

	public void setCla_start_date(String cla_start_date) {
		this.cla_start_date = cla_start_date;
	}

	public String getCla_subject_names() {
		return cla_subject_names;
	}

	public void setCla_subject_names(String cla_subject_names) {
		this.cla_subject_names = cla_subject_names;
	}

	public String getCla_term_name() {
		return cla_term_name;
	}

	public void setCla_term_name(String cla_term_name) {
		this.cla_term_name = cla_term_name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMkey() {
		return mkey;
	}

	public void setMkey(String mkey) {
		this.mkey = mkey;
	}

	/**
	 * TutorItem is a non-static inner class, so each instance is tied to an enclosing
	 * CourseInfoBean. Code outside the class must create one as outer.new TutorItem(). Its four
	 * String fields are only stored and returned.
	 */
	public class TutorItem {
		private String tutor_id;
		private String tutor_sysName;
		private String tutor_imgUrl;
		private String tutor_sex;

		public String getTutor_id() {
			return tutor_id;
		}

		public void setTutor_id(String tutor_id) {
			this.tutor_id = tutor_id;
		}

		public String getTutor_sysName() {
			return tutor_sysName;
		}

		public void setTutor_sysName(String tutor_sysName) {
			this.tutor_sysName = tutor_sysName;
		}

		public String getTutor_imgUrl() {
			return tutor_imgUrl;
		}

		public void setTutor_imgUrl(String tutor_imgUrl) {
			this.tutor_imgUrl = tutor_imgUrl;
		}

		public String getTutor_sex() {
			return tutor_sex;
		}

		public void setTutor_sex(String tutor_sex) {
			this.tutor_sex = tutor_sex;
		}
	}

	/**
	 * TeacherItem is also a non-static inner class. Inside its body, tea_id, tea_teacher_name and
	 * tea_picture_url mean the item's own fields, which shadow the outer bean's fields of the same
	 * names. Reaching the outer ones needs CourseInfoBean.this, and setting one never changes the
	 * other.
	 */
	public class TeacherItem{
        private String tea_id;
        private String tea_teacher_name;
        private String tea_picture_url;
        private String tea_sex;

        public String getTea_id() {
            return tea_id;
        }

        public void setTea_id(String tea_id) {
            this.tea_id = tea_id;
        }

        public String getTea_teacher_name() {
            return tea_teacher_name;
        }

        public void setTea_teacher_name(String tea_teacher_name) {
            this.tea_teacher_name = tea_teacher_name;
        }

        public String getTea_picture_url() {
            return tea_picture_url;
        }

        public void setTea_picture_url(String tea_picture_url) {
            this.tea_picture_url = tea_picture_url;
        }

        public String getTea_sex() {
            return tea_sex;
        }

        public void setTea_sex(String tea_sex) {
            this.tea_sex = tea_sex;
        }
    }

}
