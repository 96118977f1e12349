/*
 * Describes a networked TV remote as a mapping from each remote action to a numeric key code,
 * returned as a decimal string by the many getters. A background sender, created in init, carries
 * those codes to the device at baseUrl. A per-device table links the app's channel ids to the TV's
 * own channel numbers and falls back to the local database when no entry exists. Many optional
 * actions return null or do nothing. Detection is a plain TCP connect to the configured host.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.telecommande.samsung.Sender;
import com.ldf.tele7.telecommande.samsung.SenderFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SamsungMapping implements TeleCommandeMapping {

	/**
	 * Raw key codes used only through String.valueOf in the getters below; values are used exactly
	 * as given and do not follow the button order.
	 */
	public static final int	BTN_POWER_OFF		= 2;
	public static final int	BTN_SOURCE			= 1;
	public static final int	BTN_EXIT			= 45;
	public static final int	BTN_TELETEXT		= 44;
	public static final int	BTN_AD				= 0;
	public static final int	BTN_RETURN			= 88;
	public static final int	BTN_UP				= 96;
	public static final int	BTN_RIGHT			= 98;
	public static final int	BTN_ENTER			= 104;
	public static final int	BTN_DOWN			= 97;
	public static final int	BTN_LEFT			= 101;
	public static final int	BTN_RED				= 108;
	public static final int	BTN_BLUE			= 22;
	public static final int	BTN_GREEN			= 20;
	public static final int	BTN_YELLOW			= 21;
	public static final int	BTN_1				= 4;
	public static final int	BTN_2				= 5;
	public static final int	BTN_3				= 6;
	public static final int	BTN_4				= 8;
	public static final int	BTN_5				= 9;
	public static final int	BTN_6				= 10;
	public static final int	BTN_7				= 12;
	public static final int	BTN_8				= 13;
	public static final int	BTN_9				= 14;
	public static final int	BTN_0				= 17;
	public static final int	BTN_TV				= 27;
	public static final int	BTN_VOLUME_UP		= 7;
	public static final int	BTN_VOLUME_DOWN		= 11;
	public static final int	BTN_MUTE			= 15;
	public static final int	BTN_CHANNEL_DOWN	= 16;
	public static final int	BTN_CHANNEL_UP		= 18;
	public static final int	BTN_PREVIOUS_CHANNEL	= 19;
	public static final int	BTN_CONTENT			= 121;
	public static final int	BTN_SRS				= 110;
	public static final int	BTN_PICTURE_IN_PICTURE	= 32;
	public static final int	BTN_PSIZE			= 62;
	public static final int	BTN_GUIDE			= 79;
	public static final int	BTN_MEDIA			= 140;
	public static final int	BTN_TOOLS			= 75;
	public static final int	BTN_P_MOVIE1		= 222;
	public static final int	BTN_P_MOVIE2		= 221;
	public static final int	BTN_P_USER1			= 220;
	public static final int	BTN_P_USER2			= 219;
	public static final int	BTN_P_USER3			= 218;
	public static final int	BTN_P_STANDARD		= 223;
	public static final int	BTN_P_DYNAMIC		= 189;
	public static final int	BTN_PMODE			= 40;
	public static final int	BTN_MENU			= 26;
	public static final int	BTN_INFO			= 31;
	public static final int	BTN_CHANNEL_LIST	= 107;
	public static final int	BTN_RECORD			= 73;
	public static final int	BTN_PLAY			= 71;
	public static final int	BTN_PAUSE			= 74;
	public static final int	BTN_STOP			= 70;
	public static final int	BTN_SUBTITLE		= 37;
	public static final int	BTN_SLEEP			= 3;
	public static final int	BTN_FAVOURITE_CHANNEL	= 68;
	public static final int	BTN_ENERGY			= 119;
	public static final int	BTN_BACKWARD		= 72;
	public static final int	BTN_FORWARD			= 69;
	public static final int	BTN_INTERNET		= 147;
	public static final int	BTN_S_HDMI3_DVI			= 194;
	public static final int	BTN_S_HDMI4			= 197;
	public static final int	BTN_S_HDMI2			= 190;
	public static final int	BTN_S_AV			= 236;
	public static final int	BTN_S_VGA			= 105;
	public static final int	BTN_S_SCART1		= 132;
	public static final int	BTN_S_SCART2		= 235;
	public static final int	BTN_S_HDMI1			= 233;
	public static final int	BTN_S_MODULE		= 134;
	public static final int	BTN_ASPECT_43		= 227;
	public static final int	BTN_ASPECT_169		= 228;

	/**
	 * Fixed serialization id, so stored instances stay readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = -4372979343385428487L;
	
	/**
	 * Only changed through setSelected; starts false for every new instance.
	 */
	private boolean isSelected = false;
	/**
	 * Set once by the constructor and not read anywhere else in this class.
	 */
	private boolean isSerieC;
	
	/**
	 * Host the remote talks to; used by init to build the sender and by isDetected as the socket
	 * host.
	 */
	private String baseUrl;
	
	/**
	 * Returned by getDeviceName; setDeviceName is a no-op, so the constructor value is final in
	 * practice.
	 */
	private String name;

	/**
	 * associations de la liste de nos chaines et a quelle numero la chaine est
	 * liee
	 */
	private Map<String,String> mapping = new TreeMap<>();
	/**
	 * Marked transient, so Java serialization skips it and a restored instance has a null sender
	 * until init runs again.
	 */
	private transient Sender mSender;

	public SamsungMapping(boolean isSerieC, String name, String baseUrl) {
		this.isSerieC = isSerieC;
		this.name = name;
		this.baseUrl = baseUrl;		
	}


	@Override
	public String getArrowDown() {
		return String.valueOf(BTN_DOWN);
	}


	@Override
	public String getArrowLeft() {
		return String.valueOf(BTN_LEFT);
	}


	@Override
	public String getArrowOk() {
		return String.valueOf(BTN_ENTER);
	}


	@Override
	public String getArrowRight() {
		return String.valueOf(BTN_RIGHT);
	}


	@Override
	public String getArrowUp() {
		return String.valueOf(BTN_UP);
	}


	@Override
	public String getBackward() {
		return String.valueOf(BTN_BACKWARD);
	}


	@Override
	public String getBaseUrl() {
		return this.baseUrl;
	}

	@Override
	public String getChaineCanal(final Chaine pChaine, final Context pContext) {
		// A deserialized or externally set map can be null; recreate it so lookups and later puts
		// have a table to work on.
		if (mapping == null)
			mapping = new TreeMap<>();

		if ((null == pChaine) || (pContext == null) || (null == mapping))
			return null;

		String canalc = mapping.get(String.valueOf(pChaine.getId()));
		// "-1" is treated as not mapped, the same as a missing entry.
		if ((canalc == null) || canalc.equals("-1")) {
			// recuperation du numero du canal grace a la bdd
			canalc = String.valueOf(BDDManager.getInstance().getCanalChaine(pChaine.getId(), FavoriteManager.tntBOUQUET));
		}
		return canalc;
	}

	@Override
	public String getChaineMoins() {
		return String.valueOf(BTN_CHANNEL_DOWN);
	}


	@Override
	public String getChainePlus() {
		return String.valueOf(BTN_CHANNEL_UP);
	}


	@Override
	public String getChaineUrl() {
		return null;
	}


	/**
	 * Turns one digit string into its key code. Any other input, including null, multi-digit text
	 * or an empty string, falls back to the zero key.
	 */
	@Override
	public String getChiffreToCommande(final String pChiffre) {
		if ("0".equals(pChiffre)) {
			return String.valueOf(BTN_0);
		} else if ("1".equals(pChiffre)) {
			return String.valueOf(BTN_1);
		} else if ("2".equals(pChiffre)) {
			return String.valueOf(BTN_2);
		} else if ("3".equals(pChiffre)) {
			return String.valueOf(BTN_3);
		} else if ("4".equals(pChiffre)) {
			return String.valueOf(BTN_4);
		} else if ("5".equals(pChiffre)) {
			return String.valueOf(BTN_5);
		} else if ("6".equals(pChiffre)) {
			return String.valueOf(BTN_6);
		} else if ("7".equals(pChiffre)) {
			return String.valueOf(BTN_7);
		} else if ("8".equals(pChiffre)) {
			return String.valueOf(BTN_8);
		} else if ("9".equals(pChiffre)) {
			return String.valueOf(BTN_9);
		} else {
			return String.valueOf(BTN_0);
		}
	}


	@Override
	public String getCode() {
		return null;
	}


	@Override
	public String getCommandeUrl() {
		return null;
	}


	/**
	 * Hands out the live map, not a copy, so callers' changes alter this remote's mapping
	 * directly.
	 */
	public Map<String, String> getChannelMapping() {
		return mapping;
	}


	@Override
	public String getDeviceName() {
		return name;
	}
	
	@Override
	public String getDeviceMarque() {
		return "Samsung";
	}


	@Override
	public String getDevicePopupWording() {
		// Text inserted into user-facing popups; the escapes encode the accented letters.
		return "une t\u00e9l\u00e9 Samsung";
	}
	
	@Override
	public String getExit() {
		return String.valueOf(BTN_EXIT);
	}


	@Override
	public String getForward() {
		return String.valueOf(BTN_FORWARD);
	}


	@Override
	public String getGuide() {
		return String.valueOf(BTN_GUIDE);
	}


	@Override
	public String getInfo() {
		return String.valueOf(BTN_INFO);
	}


	@Override
	public String getLongClick() {
		return null;
	}


	@Override
	public String getMenu() {
		return String.valueOf(BTN_MENU);
	}


	@Override
	public String getOff() {
		return String.valueOf(BTN_POWER_OFF);
	}


	@Override
	public String getOptions() {
		return String.valueOf(BTN_TOOLS);
	}


	@Override
	public String getPad0() {return String.valueOf(BTN_0); }


	@Override
	public String getPad1() {
		return String.valueOf(BTN_1);
	}


	@Override
	public String getPad2() {
		return String.valueOf(BTN_2);
	}


	@Override
	public String getPad3() {
		return String.valueOf(BTN_3);
	}


	@Override
	public String getPad4() {
		return String.valueOf(BTN_4);
	}


	@Override
	public String getPad5() {
		return String.valueOf(BTN_5);
	}


	@Override
	public String getPad6() {
		return String.valueOf(BTN_6);
	}

	@Override
	public String getPad7() {
		return String.valueOf(BTN_7);
	}


	@Override
	public String getPad8() {
		return String.valueOf(BTN_8);
	}


	@Override
	public String getPad9() {
		return String.valueOf(BTN_9);
	}


	@Override
	public String getPadE() {
		return null;
	}


	@Override
	public String getPadPlusMoins() {
		return null;
	}


	@Override
	public String getPause() {
		return String.valueOf(BTN_PAUSE);
	}


	@Override
	public String getPlay() {
		return String.valueOf(BTN_PLAY);
	}


	@Override
	public String getReplay() {
		return null;
	}


	@Override
	public String getRecord() {
		return String.valueOf(BTN_RECORD);
	}


	@Override
	public String getReturn() {
		return String.valueOf(BTN_RETURN);
	}


	@Override
	public String getSkip() {return null; }


	@Override
	public String getSource() {
		return String.valueOf(BTN_SOURCE);
	}

	public Sender getSender() {
		return mSender;
	}


	@Override
	public String getStop() {
		return String.valueOf(BTN_STOP);
	}


	@Override
	public String getSubtitle() {
		return String.valueOf(BTN_SUBTITLE);
	}

	@Override 
	public String getTeletext() {
		return String.valueOf(BTN_TELETEXT);
	}


    @Override
    public String getVolumeMoins() {
        return String.valueOf(BTN_VOLUME_DOWN);
    }


    @Override
    public String getVolumeMute() {
        return String.valueOf(BTN_MUTE);
    }


    @Override
    public String getVolumePlus() {
        return String.valueOf(BTN_VOLUME_UP);
    }


    @Override
	public String getbButton() {
		return String.valueOf(BTN_BLUE);
	}


	@Override
    public String getgButton() {
        return String.valueOf(BTN_GREEN);
    }


    @Override
    public String getrButton() {
        return String.valueOf(BTN_RED);
    }


    @Override
	public String getyButton() {
		return String.valueOf(BTN_YELLOW);
	}

	@Override
	public void init(final Context pContext) {
		Thread t = new Thread(new Runnable() {			
			@Override
			public void run() {				
				if (mSender != null) {
					mSender.uninitialize();
				}
				mSender = null;
				
				// mSender is written from the worker thread without synchronization, so readers on
				// other threads may briefly see the old value.
				mSender = SenderFactory.createKeyCodeSender(pContext, SenderFactory.TYPE.CDSERIES, baseUrl);
				try {
					if (mSender != null) {
						mSender.initialize();
					}
				} catch (Exception e) {
					if (mSender != null) {
						mSender.uninitialize();
					}
					e.printStackTrace();
					// retry with other impl
					mSender = SenderFactory.createKeyCodeSender(pContext, SenderFactory.TYPE.BSERIES, baseUrl);
					try {
						if (mSender != null) {
							mSender.initialize();
						}
					} catch (Exception e2) {
						if (mSender != null) {
							mSender.uninitialize();
						}
						e2.printStackTrace();
					}
				}				
			}
		});
		t.start();
	}


	@Override
	public boolean isApi() {
		return false;
	}


	@Override
	public boolean isCodeNeeded() {
		return false;
	}


	@Override
	public boolean isDetected(final Context pContext) {
		try {
			Socket sk = new Socket(baseUrl, 55000);
			sk.close();			
			return true;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return false;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}
	
	@Override
	public List<TeleCommandeMapping> launchDetection() {
		return null;
	}


	@Override
	public void resetChannelMapping() {
		// Drops every user channel assignment; later lookups go straight to the database numbers.
		mapping = new TreeMap<>();
	}


	/**
	 * Stores the caller's map itself; null is allowed and is replaced by an empty map on the next
	 * lookup or update.
	 */
	public void setChannelMapping(final Map<String, String> pMap) {
		mapping = pMap;
	}


	@Override
	public void setCodeCourant(final String pCodeCourant) {
	}


	@Override
	public String setChaineCanal(final Context pContext, final Chaine pChaine, final int pCanalc) {
		if (mapping == null)
			mapping = new TreeMap<>();
		if ((null == pChaine) || (pContext == null) || (null == mapping))
			return null;
		String canalc = mapping.put(String.valueOf(pChaine.getId()), String.valueOf(pCanalc));
		// Saving happens before the fallback lookup, so the new value is kept even if the database
		// call fails.
		TeleCommandeManager.getInstance(pContext).saveMap();
		if (canalc == null) {
			canalc = String.valueOf(BDDManager.getInstance().getCanalChaine(pChaine.getId(), FavoriteManager.tntBOUQUET));
		}
		return canalc;
	}


	@Override
	public void setDeviceMarque(final String pDeviceName) {
	}

	@Override
	public void setDeviceName(final String pDeviceName) {
	}	


	@Override
	public void setSelected(final boolean pSelected) {
		this.isSelected = pSelected;
	}

	@Override
	public int testCode(final String pCode, final boolean pCourant) {
		return 0;
	}
	@Override
	public int tryReconnection(Context pContext) {
		return 0;
	}
}
