/*
 * Models one purchasable product, with id, name and price as strings that are null when absent.
 * toJson and fromJson mirror each other over the same three keys, so a stored list can be saved as
 * text and read back. ProductActivity shows the name and price and buys by id.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductVo extends BaseVo {
    private String id;
    private String name;
    private String price;

    public ProductVo(JSONObject props) {
        id = props.optString("id", null);
        name = props.optString("name", null);
        price = props.optString("price", null);
    }

    public static String toJson(List<ProductVo> list) {
        JSONArray array = new JSONArray();
        try {
            for (ProductVo vo : list) {
                // A null field is dropped by put and comes back null through optString, so the
                // round trip keeps it.
                array.put(new JSONObject().put("id", vo.id).put("name", vo.name).put("price", vo.price));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Throws JSONException on malformed text; the array overload returns an empty list for a null
     * array.
     */
    public static List<ProductVo> fromJson(String json) throws JSONException {
        return fromJson(new JSONArray(json));
    }

    static List<ProductVo> fromJson(JSONArray array) {
        List<ProductVo> list = new ArrayList<ProductVo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new ProductVo(array.optJSONObject(i)));
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
