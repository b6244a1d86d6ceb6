package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetStudentAssetAvailInBusModelclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the asset names of the given records in a full-screen popup list.
 */
public class PopUpClass {

    ArrayList<GetStudentAssetAvailInBusModelclass> getStudentAssetAvailInBusModelclass;
 List<String> assetNames = new ArrayList<>();

    public PopUpClass() {



    }


    public void showPopupWindow(final View view, ArrayList<GetStudentAssetAvailInBusModelclass> studentAssetAvailInBuses, Context context) {
        for(int i=0 ;i < studentAssetAvailInBuses.size();i++){
            // Names go into assetNames in record order, and the list below shows assetNames, so row order
            // matches the records.
            assetNames.add(studentAssetAvailInBuses.get(i).assetName);

        }



        //Create a View object yourself through inflater
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout's root size is ignored and the PopupWindow sets the
        // size.
        View popupView = inflater.inflate(R.layout.custom_layout, null);



        //Specify the length and width through constants
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both sizes are MATCH_PARENT, so the popup covers the whole screen.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        //Make Inactive Items Outside Of PopupWindow
        boolean focusable = true;

        //Create a window with our parameters
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        //Set the location of the window on the screen
        popupWindow.showAtLocation(view, Gravity.CENTER, 50, 50);



        //Initialize the elements of our window, install the handler and its text
        TextView titletext = popupView.findViewById(R.id.titleText);
        titletext.setText("Assets List");
        ListView simpleListView = (ListView) popupView.findViewById(R.id.listview);
        // The row layout comes from context, and each list row shows one entry of assetNames.
        simpleListView.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_custom, assetNames));

        ImageView closeImg = (ImageView)popupView.findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //Close the window when clicked
                popupWindow.dismiss();
            }
        });

        //Handler for clicking on the inactive zone of the window
        popupView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Close the window when clicked
                popupWindow.dismiss();
                // Returning true consumes the touch, so any touch on the popup root that no child
                // handles closes it.
                return true;
            }
        });
    }


}
