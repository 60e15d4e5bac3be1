/*
 * Works in two phases. doInBackground copies up to three requested names into selected and parses
 * the bundled JSON. onPostExecute then runs on the main thread and chains single-choice dialogs,
 * each pick opening the next, until the callback gets province, city and county. Every dialog is
 * preselected through indexOf. The callback must be set before execute, because both the failure
 * and the success path call it.
 */
package com.lorvoria.home.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the area data (assets/city.json) off the main thread, then lets the user pick a province,
 * one of its cities and one of its counties in turn, each list starting at the name given to
 * execute(province, city, county). A hidden level is not asked: the province stays the given one,
 * the county is left empty.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    private String[] selected = {"", "", ""};

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Arguments past the third are ignored; fewer arguments leave the later slots at their
        // initial values.
        for (int i = 0; i < params.length && i < 3; i++) {
            selected[i] = params[i];
        }
        // Any failure to open or parse the asset returns null, which onPostExecute reports as an
        // init failure, just like an empty list.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        if (hideProvince) {
            // With the province level hidden, the named province is used directly, and an unknown
            // name falls back to the first province.
            pickCity(provinces.get(indexOf(provinces, selected[0])));
            return;
        }
        choose("选择省份", provinces, selected[0], new Picked<Province>() {
            @Override
            public void picked(Province province) {
                pickCity(province);
            }
        });
    }

    private void pickCity(final Province province) {
        choose("选择城市", province.getCities(), selected[1], new Picked<City>() {
            @Override
            public void picked(City city) {
                // A hidden county level, or a city with no counties, ends the chain here with a
                // County made from an empty name, so the callback still gets a county object.
                if (hideCounty || city.getCounties().isEmpty()) {
                    callback.onAddressPicked(province, city, new County(""));
                    return;
                }
                choose("选择区县", city.getCounties(), selected[2], new Picked<County>() {
                    @Override
                    public void picked(County county) {
                        callback.onAddressPicked(province, city, county);
                    }
                });
            }
        });
    }

    /**
     * Labels are built in list order, so the dialog's index maps straight back to items. Closing a
     * dialog without tapping an entry never calls picked, so the callback is then not called at
     * all.
     */
    private <T> void choose(String title, final List<T> items, String initial, final Picked<T> picked) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(items.get(i));
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(names, indexOf(items, initial), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        picked.picked(items.get(which));
                    }
                }).show();
    }

    /**
     * Returns 0 when no name matches: "X" over [A, B] preselects A.
     */
    private static <T> int indexOf(List<T> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (nameOf(items.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).getName();
        }
        // Anything that is not a Province or City is cast to County, so the lists passed in must
        // hold only these three types.
        return item instanceof City ? ((City) item).getName() : ((County) item).getName();
    }

    private interface Picked<T> {
        void picked(T item);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
