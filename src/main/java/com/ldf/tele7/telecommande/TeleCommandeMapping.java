package com.ldf.tele7.telecommande;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;

import java.io.Serializable;
import java.util.List;

/**
 * Implementations are stored as Serializable, so their fields must stay serializable. The getters
 * return the command keys that TeleCommandeManager sends to the device.
 */
public interface TeleCommandeMapping extends Serializable {

	/**
	 * Return values of testCode.
	 */
	static final int VALID_CODE = 1;
	static final int INVALID_CODE = 0;
	static final int ERROR_CODE = -1;

	/**
	 * @return The type of the device : freebox/stb/tv
	 */
	String getDeviceName();

	String getDeviceMarque();

	void setDeviceMarque(String deviceMarque);

	String getDevicePopupWording();

	/**
	 * @return The command key that open / close the tv, stb, freebox differ with the current mapping
	 */
	String getOff();

	String getMenu();
	String getSource();
	String getRecord();
	String getPlay();
	String getReplay();

	String getPause();
	String getStop();
	String getSkip();
	String getForward();

	String getBackward();
	
	String getGuide();

	 String getInfo();

	String getChainePlus();

	String getChaineMoins();

	String getVolumePlus();

	String getVolumeMoins();

	String getVolumeMute();

	String getArrowUp();
	
	String getArrowDown();
	
	String getArrowLeft();
	
	String getArrowRight();
	
	String getArrowOk();
	
	 String getReturn();

	/**
	 * @return The command key that interract with the options menu
	 */
	 String getOptions();

	String getrButton();
	
	String getgButton(); 
	
	String getbButton();
	
	String getyButton();
	
	 String getSubtitle();
	 String getTeletext();
	 String getExit();
	
	/**
	 * @return The command key that is long keyPress
	 */
	 String getLongClick();
	
	/**
	 * @return The command key that is 0 keyPress
	 */
	 String getPad0();

	/**
	 * @return the command key for pad 1
	 */
	 String getPad1();

	/**
	 * @return the command key for pad 2
	 */
	 String getPad2();

	/**
	 * @return the command key for pad 3
	 */
	 String getPad3();

	/**
	 * @return the command key for pad 4
	 */
	 String getPad4();

	 String getPad5();

	 String getPad6();

	 String getPad7();

	 String getPad8();

	 String getPad9();

	 String getPadPlusMoins();

	 String getPadE();
	 String getChiffreToCommande(String chiffre);
	 String getChaineUrl();
	 String getChaineCanal(Chaine chaine, Context context);
	 /**
	  * Returns a String, not void, despite the setter name.
	  */
	 String setChaineCanal(Context context,  Chaine importedChaine, int position);
	void resetChannelMapping();
	
	/**
	 * Try to reconnect to the current device enabled
	 */
	int tryReconnection(Context context);
	
	/**
	 * @return TeleCommandeMapping.VALID_CODE, INVALID_CODE or ERROR_CODE
	 */
	int testCode(String code, boolean isLeft);
	
	void setCodeCourant(String code);
	String getCode();

	/**
	 * Tells whether testCode or setCodeCourant has to run before commands work.
	 */
	boolean isCodeNeeded();
	
	boolean isApi();
	
	boolean isDetected(Context c);
	
	String getCommandeUrl();
	String getBaseUrl();
	void init(Context c);
	
	boolean isSelected();
	void setSelected(boolean selected);

	/**
	 * Returns the mappings found, each one a candidate device.
	 */
	List<TeleCommandeMapping> launchDetection();

	void setDeviceName(String deviceName);


}
