/*
 * Carries one help-line entry: a topic name given through the one-argument constructor, plus a
 * type, contact name and phone number set through setters.
 */
package com.miraren.emergencycontacts.Util;

public class HelpLineNameBean {
	private int flag;
	private String Name;
	private String Type;
	private String conNum,conName;

	public HelpLineNameBean(String Name)
	{
		this.Name=Name;
	}
	public HelpLineNameBean()
	{

	}

	/**
	 * Returns the topic name from the constructor, not the contact name.
	 */
	public String getTopicName() {
		return Name;
	}
	public int getFlag(){
		return flag;

	}
	public String getType()
	{
		return this.Type;
	}
	public void setType(String Type)
	{
		this.Type=Type;
	}
	/**
	 * Reads conName, the contact name set by setName.
	 */
	public String getName()
	{
		return this.conName;
	}
	public void setName(String Name)
	{
		this.conName=Name;
	}
	public void setPhno(String phnum)
	{
		this.conNum=phnum;
	}
	public String getPhno()
	{
		return this.conNum;
	}
}
