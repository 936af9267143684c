/*
 * Holds process-wide shared state in one lazily created instance: selected positions, flags, the
 * current district, challan, gallery item and sync row, and several lists. The list setters append
 * one element instead of replacing the list. The list getters return the held list itself, so
 * every caller adds to and sees the same growing collection.
 */
package com.jalsatix.uptrafficpoliceapp.holder;

import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyAssignModel;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.GeneralCitizenModel;
import com.jalsatix.uptrafficpoliceapp.model.IncidentChallan;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;

import java.util.ArrayList;

public class DataHolder {
	
	/**
	 * Created on the first getInstance call; the private constructor leaves getInstance as the
	 * only way to obtain it.
	 */
	private static DataHolder instance = null;	
	/**
	 * These lists start empty and only grow through their set methods; nothing in this class
	 * removes entries.
	 */
	private ArrayList<GeneralCitizenModel> citizenOptionList = new ArrayList<GeneralCitizenModel>();
	private ArrayList<TrafficInfoModel> allList = new ArrayList<TrafficInfoModel>();
	private ArrayList<IncidentChallan> IncidentChallanList = new ArrayList<IncidentChallan>();
	private ArrayList<GalleryModel> galleryList = new ArrayList<GalleryModel>();
	private IncidentChallan challan;
	private SyncMediaTable syncingRow;
	private GalleryModel galleryModel;
	ArrayList<Integer> offenceItemList = new ArrayList<>();
	/**
	 * These ints default to 0 until set; the String fields start null except trafficInfoTitle,
	 * which starts empty.
	 */
	int citizenControlPos,socialPos,DistrictId,dialogOpenType,dashPosition;
	String videoPath,popupTitle,VideoURL;
	EmergencyAssignModel _object;
	boolean IsAdvisory = false,IsRestriction = false,IsAlert = false;
	District district;
	String trafficInfoTitle = "";
	
	
	public String getTrafficInfoTitle() {
		return trafficInfoTitle;
	}
	public void setTrafficInfoTitle(String trafficInfoTitle) {
		this.trafficInfoTitle = trafficInfoTitle;
	}
	public boolean isIsAlert() {
		return IsAlert;
	}
	public void setIsAlert(boolean isAlert) {
		IsAlert = isAlert;
	}
	public boolean isIsAdvisory() {
		return IsAdvisory;
	}
	public void setIsAdvisory(boolean isAdvisory) {
		IsAdvisory = isAdvisory;
	}
	public boolean isIsRestriction() {
		return IsRestriction;
	}
	public void setIsRestriction(boolean isRestriction) {
		IsRestriction = isRestriction;
	}
	public int getSocialPos() {
		return socialPos;
	}
	public void setSocialPos(int socialPos) {
		this.socialPos = socialPos;
	}
	public District getDistrict() {
		return district;
	}
	public void setDistrict(District district) {
		this.district = district;
	}
	public String getVideoURL() {
		return VideoURL;
	}
	public int getDistrictId() {
		return DistrictId;
	}
	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}
	public void setVideoURL(String videoURL) {
		VideoURL = videoURL;
	}
	public String getPopupTitle() {
		return popupTitle;
	}
	public void setPopupTitle(String popupTitle) {
		this.popupTitle = popupTitle;
	}
	public EmergencyAssignModel get_object() {
		return _object;
	}
	public void set_object(EmergencyAssignModel _object) {
		this._object = _object;
	}
	public String getVideoPath() {
		return videoPath;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	public int getDialogOpenType() {
		return dialogOpenType;
	}
	public void setDialogOpenType(int dialogOpenType) {
		this.dialogOpenType = dialogOpenType;
	}
	public int getCitizenControlPos() {
		return citizenControlPos;
	}
	public void setCitizenControlPos(int citizenControlPos) {
		this.citizenControlPos = citizenControlPos;
	}
	public int getDashPosition() {
		return dashPosition;
	}
	public void setDashPosition(int dashPosition) {
		this.dashPosition = dashPosition;
	}
	/**
	 * Every later call returns the same instance, so the state lasts as long as the process.
	 */
	public static DataHolder getInstance() {
		if(instance==null)
		{
			instance=new DataHolder();
		}
		return instance;
	}
	private DataHolder() {}
	public ArrayList<IncidentChallan> getIncidentChallanList() {
		return IncidentChallanList;
	}
	/**
	 * Despite its name, adds one challan to the list; calling it twice with the same object stores
	 * it twice.
	 */
	public void setIncidentChallanList(IncidentChallan incidentObject) {
		this.IncidentChallanList.add(incidentObject);
	}
	public IncidentChallan getChallan() {
		return challan;
	}
	public void setChallan(IncidentChallan challan) {
		this.challan = challan;
	}
	public ArrayList<TrafficInfoModel> getAllList() {
		return allList;
	}
	public void setAllListList(TrafficInfoModel object) {
		this.allList.add(object);
	}
	public ArrayList<GeneralCitizenModel> getCitizenOptionList() {
		return citizenOptionList;
	}
	public void setCitizenOptionList(GeneralCitizenModel object) {
		this.citizenOptionList.add(object);
	}
	
	/**
	 * Returns 1 as soon as one option is checked, else 0, including for an empty list; e.g.
	 * unchecked, checked, unchecked stops at the second and gives 1.
	 */
	public int listSize(){
		int checked=0;
		for (GeneralCitizenModel source : citizenOptionList) {
			if(source.isChecked()) {
				checked=1;
				break;
			}
		}
		return checked;
	}
	public ArrayList<GalleryModel> getGalleryList() {
		return galleryList;
	}
	public void setGalleryList(GalleryModel model) {
		this.galleryList.add(model);
	}
	public SyncMediaTable getSyncingRow() {
		return syncingRow;
	}
	public ArrayList<Integer> getOffenceItemList() {
		return offenceItemList;
	}
	public void setOffenceItemList(Integer object) {
		this.offenceItemList.add(object);
	}
	
	public void setSyncingRow(SyncMediaTable syncingRow) {
		this.syncingRow = syncingRow;
	}
	public GalleryModel getGalleryModel() {
		return galleryModel;
	}
	public void setGalleryModel(GalleryModel galleryModel) {
		this.galleryModel = galleryModel;
	}
}
