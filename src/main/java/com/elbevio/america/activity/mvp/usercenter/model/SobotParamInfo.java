/*
 * Parameter set built through the nested Builder. A caller creates a Builder with a Context,
 * chains setters that each return the same builder, then calls build, which copies every builder
 * field through the private constructor. The outer class exposes only getters, so its values
 * cannot be changed through its own methods once built. The course list reference is passed on
 * unchanged, so later edits to the caller's list show through getCourseInfoList.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * @describe:sobot相关参数信息
 */
public class SobotParamInfo {
	private int businessType;
	/**
	 * The -1 default is overwritten in the constructor, and Builder.customType starts at 0 unless
	 * customType is called. A built object therefore reports 0, not -1, by default.
	 */
	private int customType = -1;//客户类型
	private String skillId;
	private String courseInfo;  //平台课 课程信息
	private Context context;
	private String defaultSendContent;//默认发送的消息
	private String from; //接入来源
	private ArrayList<String> courseInfoList; //课包信息集合

	private SobotParamInfo(Builder builder) {
		context = builder.context;
		businessType = builder.businessType;
		customType = builder.customType;
		skillId = builder.skillId;
		courseInfo = builder.courseInfo;
		defaultSendContent = builder.defaultSendContent;
		from = builder.from;
		courseInfoList = builder.courseInfoList;
	}

	public Context getContext() {
		return context;
	}

	public static class Builder {
		private Context context;
		private int businessType;
		private int customType;//客户类型
		private String skillId;
		private String courseInfo;  //平台课 课程信息
		private String defaultSendContent;
		private String from;  //接入来源
		private ArrayList<String> courseInfoList;

		/**
		 * Stores the given context as it is; nothing checks it for null or converts it to another
		 * context.
		 */
		public Builder(Context applicationContext) {
			context = applicationContext;
		}

		public Builder businessType(int businessType) {
			this.businessType = businessType;
			return this;
		}

		public Builder customType(int customType) {
			this.customType = customType;
			return this;
		}

		public Builder skillId(String skillId) {
			this.skillId = skillId;
			return this;
		}

		public Builder courseInfo(String courseInfo) {
			this.courseInfo = courseInfo;
			return this;
		}

		public Builder defaultSendContent(String defaultSendMsgContent) {
			this.defaultSendContent = defaultSendMsgContent;
			return this;
		}

		public Builder courseInfoList(ArrayList<String> courseInfoList) {
			this.courseInfoList = courseInfoList;
			return this;
		}

		public Builder from(String from) {
			this.from = from;
			return this;
		}

		public SobotParamInfo build() {
			return new SobotParamInfo(this);
		}

	}

	public int getBusinessType() {
		return businessType;
	}

	public int getCustomType() {
		return customType;
	}

	public String getSkillId() {
		return skillId;
	}

	public String getCourseInfo() {
		return courseInfo;
	}

	public ArrayList<String> getCourseInfoList() {
		return courseInfoList;
	}

	public String getDefaultSendContent() {
		return defaultSendContent;
	}

	public String getFrom() {
		return from;
	}
}
