/*
 * Builds the signed goods string that a Midas purchase uses as its product id. getGoodsInfo
 * derives the price, name and numeric goods id from the goods id. It sorts and concatenates those
 * fields with the key, then digests them with SHA. mapToString turns the fields plus the "sig"
 * digest into a key=value string joined by "&".
 */
package com.dalrano.tikimonkeys.payment;

import com.dalrano.tikimonkeys.SHA;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GenerateGoods {
    protected static String tag = "Tencent";

    public static String getGoodsInfo(boolean isCanChange, String currentGoodsId, String cost, String key){
        // Integer.parseInt throws NumberFormatException on a non-numeric cost; fee is ten times
        // cost, so "6" gives "60".
        int costInt = Integer.parseInt(cost);
        String fee = Integer.toString(costInt * 10);
        String goodsName = GetGoodsName(currentGoodsId);
        // desc repeats the name, so goodsMeta is the name twice joined by "*"; an unknown id
        // yields an empty name, goodsMeta "*" and metaData "0".
        String desc = GetGoodsName(currentGoodsId);
        String metaData =  GetGoodsId(currentGoodsId); 
        String saveNum = "1";
        
        HashMap<String,String> urlEncodeParams = new HashMap<String,String>(); 

        
        // For "StarterPack" at cost "6", this gives "StarterPack*60*1".
        String payItem = currentGoodsId + "*" + fee + "*" + saveNum;                
   
        String appMode = (isCanChange) ? "2" : "1";

        String goodsMeta = goodsName + "*" + desc;

        String sigStr = "";

        // The key takes part in the signature only and is never put into the returned parameters.
        // Sorting uses String natural order, so the signature depends on the values alone, not on
        // which field holds them.
        String[] params = new String[]{ payItem, appMode, goodsMeta, metaData, key };

          // 1 sort the values ascending and join them
          Arrays.sort(params);
          for (String str : params) {
              sigStr = sigStr + str;
          }
          
          urlEncodeParams.put("payitem", payItem); 
          urlEncodeParams.put("appmode", appMode); 
          urlEncodeParams.put("goodsmeta", goodsMeta); 
          urlEncodeParams.put("app_metadata", metaData);
          
         //2 SHA
         SHA sha1 = new SHA(); 
         // The digest of the sorted concatenation becomes the sig field.
         String sha1Str = sha1.Digest(sigStr);
         
          urlEncodeParams.put("sig", sha1Str);

         // Field order in the result follows HashMap iteration, not the order of the put calls.
         return mapToString(urlEncodeParams);
    }

    public static String mapToString(HashMap<String, String> encodeMap) 
    {
        // Each entry is appended as given, followed by "&", and the last "&" is trimmed, so an
        // empty map returns an empty string.
        StringBuffer strBuff = new StringBuffer();
        for (Map.Entry<String, String> entry : encodeMap.entrySet()) {
            strBuff.append(entry.getKey());
            strBuff.append("=");
            strBuff.append(entry.getValue());
            strBuff.append("&");
        }
        if (strBuff.length() > 0) {
            strBuff.deleteCharAt(strBuff.length() - 1);
        }
        return strBuff.toString();
    }

    public static String GetGoodsName(String id){
        return id.equals("DoubleCoins") ? "金币提升" : id.equals("StarterPack") ? "新手礼包" : id.equals("PileOfRubies") ? "宝石手杖" : id.equals("CrownOfRubies") ? "宝石王冠" : id.equals("BagOfRubies") ? "宝石袋子" : id.equals("PurseOfRubies") ? "Purse Of Rubies" : id.equals("CartOfRubies") ? "Cart Of Rubies" : id.equals("VaultOfRubies") ? "Vault Of Rubies" : "";
    }
    
    /**
     * Unknown ids fall through to "0", the same as GetGoodsName's fallback to an empty name.
     */
    public static String GetGoodsId(String id){
        return id.equals("DoubleCoins") ? "1" : id.equals("StarterPack") ? "2" : id.equals("PileOfRubies") ?  "3" : id.equals("CrownOfRubies") ? "4" : id.equals("BagOfRubies") ? "5" : id.equals("PurseOfRubies") ? "6" : id.equals("CartOfRubies") ? "7" : id.equals("VaultOfRubies") ? "8" : "0";
    }
  
}
