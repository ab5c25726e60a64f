/*
 * Checks the goods string the payment is built from. fields() parses its key=value pairs, and the
 * asserts pin each field: the cost scaled by ten, and the mode and metadata for a known item
 * versus an unknown one.
 */
package com.dalrano.tikimonkeys;

import static org.junit.Assert.assertEquals;

import com.dalrano.tikimonkeys.payment.GenerateGoods;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GenerateGoodsTest {

    /**
     * Splits on & and then on the first = only, so a value may hold =. A pair lacking = throws,
     * and a repeated key keeps its last value.
     */
    static Map<String, String> fields(String goodsInfo) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : goodsInfo.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(keyValue[0], keyValue[1]);
        }
        return fields;
    }

    @Test
    public void goodsInfoIsSignedWithSha1OfSortedValues() {
        Map<String, String> goods = fields(GenerateGoods.getGoodsInfo(false, "StarterPack", "6", "KEY"));

        assertEquals("StarterPack*60*1", goods.get("payitem"));
        assertEquals("1", goods.get("appmode"));
        assertEquals("新手礼包*新手礼包", goods.get("goodsmeta"));
        assertEquals("2", goods.get("app_metadata"));
        // sha1("12KEYStarterPack*60*1新手礼包*新手礼包"), worked out apart from the plug-in
        assertEquals("c775cf64a76645a641af782bdd03dc37d2049a18", goods.get("sig"));
        // Exactly five fields, so any extra or renamed field fails the test.
        assertEquals(5, goods.size());
    }

    @Test
    public void changeableAmountAndUnknownItem() {
        Map<String, String> goods = fields(GenerateGoods.getGoodsInfo(true, "Nothing", "1", "KEY"));

        // true gives appmode 2 where false gave 1; an unknown item gets empty names, so goodsmeta
        // is "*" and app_metadata is 0.
        assertEquals("2", goods.get("appmode"));
        assertEquals("*", goods.get("goodsmeta"));
        assertEquals("0", goods.get("app_metadata"));
    }
}
