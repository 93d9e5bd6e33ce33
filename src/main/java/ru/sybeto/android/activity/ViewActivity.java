/*
 * Shows one news item, DJ or program by id in a fragment chosen from the launch intent's type,
 * under a fake action bar, with a mini player strip that is visible only while the radio service
 * reports playback. Static helpers cast a Context to this activity, so fragments can set the title
 * and user or read the selected station. onCreate builds the bar, the strip and the fragment, then
 * registers the radio listener, which onDestroy stops.
 */
package ru.sybeto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.poloniumarts.social.User;

import ru.sybeto.android.R;
import ru.sybeto.android.Settings;
import ru.sybeto.android.ViewActivityFragment;
import ru.sybeto.android.db.entity.StationModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.fab.FakeActionBarActivity;
import ru.sybeto.android.fragment.ViewDJFragment;
import ru.sybeto.android.fragment.ViewNewsFragment;
import ru.sybeto.android.fragment.ViewProgramFragment;
import ru.sybeto.android.helper.shout.Shout;
import ru.sybeto.android.service.RadioService;

public class ViewActivity extends FakeActionBarActivity {
    private static final String STATION_ID = "STATION_ID";
    private FakeActionBar fakeActionBar;
    ActionBar actionBar;
    ViewActivityFragment fragment;
    public User user;
    /**
     * KEY_ID and TYPE_KEY are the extras written by start and read in onCreate; the TYPE_ values
     * pick which fragment is shown.
     */
    public static final String KEY_ID = "id";
    public static final String TYPE_KEY = "type";
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_DJS = 1;
    public static final int TYPE_PROGRAM = 2;
    Shout radioServiceListener;
    private MiniRadioHolder miniRadioHolder;
    private View playerBack;
    private boolean isPlaying;

    /**
     * The context must be a ViewActivity or the cast throws; the same user is returned so a caller
     * can assign and use it in one expression, and it later receives onActivityResult.
     */
    public static User setUser(Context context, User user) {
        ((ViewActivity) context).user = user;
        return user;
    }

    /**
     * Goes through the instance setTitle(String), so the text lands on the fake action bar.
     */
    public static void setTitle(Context context, String title) {
        ((ViewActivity) context).setTitle(title);
    }

    public static void setTitle(Context context, int titleId) {
        ((ViewActivity) context).setTitle(context.getResources().getString(titleId));
    }

    /**
     * onCreate finishes the activity when the id is 0 or the type is missing, so callers must pass
     * a nonzero id and one of the TYPE_ values.
     */
    public static void start(Context context, int id, int type) {
        Intent intent = new Intent(context, ViewActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }


    private StationModel stationModel;

    /**
     * Filled in onCreate from the station id stored in Settings, so it is null if read before
     * onCreate.
     */
    public static StationModel getStationModel(Context context) {
        return ((ViewActivity) context).stationModel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceSettings.configure(this);

        setContentView(R.layout.activity_view);
        // initBar must run before any fragment calls setTitle, because setTitle dereferences
        // fakeActionBar, which is assigned there.
        initFakeActionBar();
        initBar();

        Bundle extras = getIntent().getExtras();

        // The defaults 0 and -1 mark a missing extra and are checked further down.
        int id = extras.getInt(KEY_ID, 0);
        int type = extras.getInt(TYPE_KEY, -1);

        playerBack = findViewById(R.id.player_back);

        stationModel = DatabaseHelper.get(this).getStation(Settings.create(this)
                .getSelectedStationId());

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        miniRadioHolder = new MiniRadioHolder();
        miniRadioHolder.rootView = findViewById(R.id.miniRadio);
        miniRadioHolder.stopButton = findViewById(R.id.play_button);
        miniRadioHolder.upButton = findViewById(R.id.open_main);
        miniRadioHolder.bandName = (TextView) findViewById(R.id.band_name);
        miniRadioHolder.songName = (TextView) findViewById(R.id.song_name);
        // Selecting the text views is what lets a TextView run a marquee when its layout asks for
        // one.
        miniRadioHolder.songName.setSelected(true);
        miniRadioHolder.bandName.setSelected(true);
        // Hidden until the radio listener reports that playback is on.
        miniRadioHolder.rootView.setVisibility(View.GONE);


        miniRadioHolder.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops the service; the strip is hidden later, through the listener's
                // isPlaying callback.
                RadioService.stop(ViewActivity.this);
            }
        });

        miniRadioHolder.upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the "showRadio" shout before finishing, so a listener elsewhere can switch
                // to the radio view.
                Shout.sendShout(ViewActivity.this, "showRadio");
                finish();
            }
        });


        if (id == 0 || type == -1) {
            finish();
        }


        // An unknown type leaves fragment null, which makes the code below finish the activity.
        switch (type) {
            case TYPE_NEWS:
                fragment = new ViewNewsFragment().setId(id);
                break;
            case TYPE_DJS:
                fragment = new ViewDJFragment().setId(id);
                break;
            case TYPE_PROGRAM:
                fragment = new ViewProgramFragment().setId(id);
                break;
        }

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            finish();
        }

        initRadioServiceListener();


    }

    /**
     * Stops any earlier listener so that repeated calls never leave two registered.
     */
    private void initRadioServiceListener() {

        if (radioServiceListener != null) {
            radioServiceListener.stop();
        }
        radioServiceListener = RadioService.createListener(this, new RadioService.RadioServiceListener() {
            @Override
            public void songChange(String StreamTitle, String StreamUrl) {
                // The stream title goes to the song line and the stream URL to the band line.
                miniRadioHolder.songName.setText(StreamTitle);
                miniRadioHolder.bandName.setText(StreamUrl);
            }

            @Override
            public void isPlaying(boolean isPlaying, int reason) {
                ViewActivity.this.isPlaying = isPlaying;
                // The flag is stored first because showMiniRadioIfNeed reads it rather than the
                // argument.
                showMiniRadioIfNeed();
            }

            @Override
            public void isActive(boolean active) {
            }
        });
        // Asks for the current state and song now, so the strip reflects playback that is already
        // running instead of waiting for the next change.
        RadioService.requestIsPlaying(this);
        RadioService.requestNewSong(this);

    }

    /**
     * Shows or hides the strip and the player background together; any exception is swallowed,
     * leaving the views as they were.
     */
    private void showMiniRadioIfNeed() {
        try {
            if (this.isPlaying) {
                miniRadioHolder.rootView.setVisibility(View.VISIBLE);
                playerBack.setVisibility(View.VISIBLE);
            } else {
                miniRadioHolder.rootView.setVisibility(View.GONE);
                playerBack.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the user set through setUser, which has to be set before a result
        // arrives.
        user.onActivityResult(requestCode, resultCode, data);


    }


    public void setTitle(String title) {
        fakeActionBar.setTitle(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen rather than navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initBar() {
        fakeActionBar = getFakeActionBar(this)
                .removeAllButtons()
                .setFont("fonts/Roboto-Light")
                .setTitleColor(0xFFFFFFFF)
                .setButtonBackgroundResourceId(R.drawable.action_pressed);


    }


    @Override
    public void popUpMenuItemSelected(int pos) {
        // The superclass handles the item first, then the position is passed on to the current
        // fragment.
        super.popUpMenuItemSelected(pos);

        if (fragment != null) {
            fragment.onPopUpMenuItemSelected(pos);
        }
    }

    public class MiniRadioHolder {
        public View rootView;
        public View stopButton;
        public View upButton;
        public TextView bandName;
        public TextView songName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the listener keeps the service from calling back into views of a destroyed
        // activity.
        if (radioServiceListener != null) {
            radioServiceListener.stop();
        }

    }
}
