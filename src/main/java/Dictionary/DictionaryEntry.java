/*
 * Holds a dictionary entry as a numeric index paired with text, and keeps one static image table
 * that all entries share and look up by that index. loadImages must run before getImage or
 * getIndexImage can return anything but null, because the table starts empty. Text uses the
 * pilcrow character as its paragraph marker: termsText is built with it between paragraphs, and
 * getDisplayText swaps it for a vertical bar. Errors during image loading go to the supplied
 * ErrorSink and are not thrown to the caller.
 */
package Dictionary;

import javax.microedition.lcdui.Image;

public final class DictionaryEntry {
    /**
     * Every entry uses this one table. loadImages never fills slot 0, so it stays null, and an
     * index of 11 or more throws ArrayIndexOutOfBoundsException in getImage and getIndexImage.
     */
    private static Image[] images = new Image[11];
    /**
     * One-character string holding the pilcrow, the same character that getDisplayText replaces
     * and that TextPager.addParagraphs splits on.
     */
    private static String separator = new StringBuffer().append('\u00b6').toString();
    
    /**
     * Multi-paragraph text with paragraph breaks marked by separator. Where two markers sit side
     * by side, splitting on the pilcrow gives an empty segment, which shows as a blank line
     * between paragraphs.
     */
    public static String termsText = "Welcome to wordbook.example offline dictionary. "+separator+separator+ 
    "You can download more dictionaries at www.wordbook.example"+separator+separator+ 
    "" +separator + "Terms of use:" + separator+
	 "Before using please read carefully the following conditions and terms of use. By installation, download, copying or using the product, you agree with following terms."
	+separator+ "Agreement with the end user of the application software. This agreement on the use of the Software (hereafter also referred to as the \"Agreement\") concluded between SAMPLE VENDOR LTD. "+separator+ "(hereafter also referred to as \"Provider\") and you, an individual, (hereafter also referred to as \"end user\") entitles you to use the Software defined in meaning of Article 1 of this Agreement."+separator+ "This is not a sales contract, but an agreement on the rights of the end user that provides end user with licence to use the software under terms and conditions defined by law and this agreement. "+separator+ "The provider remains the owner of copy of this software."+separator+separator+"By clicking \"Ok\", \"Yes\", \"I agree\" or other confirming button when installing, downloading, copying or using of Software you express your approval to the terms and conditions of this Agreement. "+separator+ "If you do not agree with certain provisions of this Agreement, promptly click \"Exit\", \"No\" or (if there is no such button) exit the application. In this case you cannot and must not use the Software, to which the Agreement applies."+separator+ "You agree that your use of the software is confirmation that you read this agreement, you undersood it and agreed with it and you are bounded by its provisions."+separator+separator
	+"1. Software in this Agreement means:"+separator+ "a. a program dictionary9 (including dictionary9 and others), including all its components except elsewhere excluded parts"+separator+ "b. explanatory materials related to the Software and any documentation, any description of the Software, its specification, a description of the properties, a description of control, a description "+separator+ "of the operational environment in which is the software used, instructions for use or install the Software or any description of the proper use of the Software (hereafter also referred to as \"Documentation\")"+separator+separator
	+"2. License. Assuming you agree with this Agreement, Provider grants you a non-exclusive and non-transferable right to run software on your phone or other media that enable running. "+separator+ "We welcome if you recommend this software to other people."+separator+separator
	+"3. Copyright. Software and all rights, especially property rights and intellectual property rights in them, are the property of SAMPLE VENDOR LTD. or its licensors. "+separator+ "These rights are protected by the provisions of the legislation of the Czech Republic and international agreements and all other applicable laws of the country in which the software is used. "+separator+
	"The structure, organization and code of the software business secrets and confidential information of SAMPLE VENDOR LTD. or its licensors. Company SAMPLE VENDOR LTD. "+separator+ 
	"declares that it will seek all damages and loss of profit, which will be conducted by unfair competition practices and it is prepared to use legal sanctions on such conduct, even in cases of non-enterpreneurs, when they does not use the "+separator+ "Software ajar to this Agreement." + " "+
	"Vocabulary database was imported from dicts.info under gfdl licence."+
	" "+"All rights to the Software except for rights which have been the end-user Software expressly "+separator+ 
	"granted or not in conflict with above mentioned in this Agreement, are reserved for Provider."
	+separator+separator
	+"4. Position Software. The software contains a feature that is used to purchase advanced functionality of the product. End-user declares that he understands that after purchasing this "+separator+
	"advanced functionality the money cannot be refunded. If the application is uninstalled or is unusable due to any other reason is it necessary to reinstall the app "+separator+
	"and any advanced (purchased) functionality will have to be purchased and paid for again to be enabled (if this functionality is still offered by provider, otherwise it cannot be purchased again). "+separator+
	"Purchased functionality cannot be transfered to other phone or different device."+separator+
	separator
	+"5. Period of validity and effectiveness of the Agreement. This agreement is valid and effective from the first day, when you agree with this, installed the software onto your mobile "+separator + "phone or take other steps to use the Software. This Agreement may be terminated at any time, so that permanently delete or destroy Software, "+separator + "any back-up copies and all related materials that come from the provider."+
	"The abolition of registration at the provider agreement is terminated." +separator
	+ "any back-up copies and all related materials that come from the provider."+
	"The abolition of registration at the provider agreement is terminated." +separator
	+ "End user rights automatically and immediately terminate without notice by the Provider, if end-user fails any provision of this Agreement. "+separator + "In this case, the end-user software, and any backup copies and all accompanying materials immediately delete or destroy, end-user can not dispose of the Software."
	+separator+separator
	+"6. No other liabilities. This Agreement does to providers in addition to the obligations specifically set out in this Agreement, any other commitments."+separator+separator
	+"7. Liabilities. Provider assumes no responsibility for damages caused to an end user or third parties directly, indirectly or accidentally as a result of or in connection with the use of this software."+separator+separator
	+"8. Governing Law. This Agreement shall be governed and be interpreted in accordance with the laws of the Czech Republic. End users and providers agree that the collision "+separator+ "of a provision of the rule of law and the United Nations on Contracts for the International Sale of Goods shall not apply. End User expressly agrees that the solution to any disputes or claims "+separator+ "under this Agreement to the provider and service towards the end user or disputes and claims relating to the application software is the Municipal Court in Brno (possibly in the first instance Regional Court in Brno), "+separator + "and both parties expressly agree with the exercise of jurisdiction by that court."
	+separator+separator
	+"If you accept these terms please continue using this app. Otherwise exit the application.";

    public static void loadImages(ErrorSink sink) {
        try {
            // Starts at 1 and stops at images.length - 1, so with 11 slots it tries to read ten
            // files.
            for (int index = 1; index < images.length; index++) { 
            	if (index < 40 || index > 62)
            	{
            		// Single-digit indices get a leading zero so every file name has two digits:
            		// index 7 loads /07.png and index 10 loads /10.png.
            		if (index <= 9)
            		{
            			images[index] = Image.createImage("/0"+String.valueOf(index)+ ".png");
            		}
            		else
            		{
            			images[index] = Image.createImage("/"+String.valueOf(index)+".png");
            		}
            	}
            }
        }
        catch (Exception e) {
            // The try wraps the whole loop, so the first missing or unreadable file ends loading.
            // Slots before it keep their images and the rest stay null. The sink receives the
            // message with the exception's text appended.
            sink.report(" ERROR, chyba pri nacitani obrazku:"+e.toString());
        }
    }

    /**
     * Reads the shared table directly and returns null for any slot that was not loaded.
     */
    public static Image getImage(int index) {
        return images[index];
    }

    /**
     * Position in the shared image table that getIndexImage reads.
     */
    private int index;

    /**
     * Raw entry text, which may contain pilcrow paragraph markers.
     */
    private String text;

    public DictionaryEntry(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Same lookup as getImage using this entry's index, so it also returns null until loadImages
     * has filled that slot.
     */
    public final Image getIndexImage() {
        return images[index];
    }

    /**
     * Returns a new string with each pilcrow turned into a vertical bar and leaves the stored text
     * unchanged. For example, "a¶b" becomes "a|b".
     */
    public final String getDisplayText() {
        return text.replace('¶', '|');
    }

}
