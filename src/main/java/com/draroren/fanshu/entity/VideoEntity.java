/*
 * Plain holder for one video item. Every field is a String, counts and post time included, so any
 * numeric or date use has to parse them first. Fields stay null until set.
 */
package com.draroren.fanshu.entity;

public class VideoEntity {
	private String id;
	private String title;
	private String categoryId;
	/**
	 * FinalBitmap.display passes this value to its downloader as the picture's address.
	 */
	private String limpic;
	private String content;
	/**
	 * Kept as text exactly as received. Nothing here parses or checks it.
	 */
	private String hits;
	private String posttime;
	private String tag;
	private String articleId;
	private String viewNum;
	private String desc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getLimpic() {
		return limpic;
	}

	public void setLimpic(String limpic) {
		this.limpic = limpic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getPosttime() {
		return posttime;
	}

	public void setPosttime(String posttime) {
		this.posttime = posttime;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getViewNum() {
		return viewNum;
	}

	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
