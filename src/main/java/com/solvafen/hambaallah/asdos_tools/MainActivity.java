/*
 * Hosts every screen of the app in one activity by swapping inflated layouts into a single
 * container, driven by a navigation drawer, the back button and a search box in the action bar. A
 * string field records which screen is showing. onBackPressed and the search listener branch on
 * that field to decide where to return or which filtered list to reload, so each screen method
 * sets it. Lists come from one DatabaseAccess opened in mulai and are handed to list adapters that
 * also receive this activity. The floating button's click handler is replaced by each list screen
 * that shows it, and banner and interstitial ads are loaded as screens change.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.opencsv.CSVWriter;
import com.solvafen.hambaallah.asdos_tools.database.DatabaseAccess;
import com.solvafen.hambaallah.asdos_tools.listAdapter.catatanListAdapter;
import com.solvafen.hambaallah.asdos_tools.listAdapter.jadwalListAdapter;
import com.solvafen.hambaallah.asdos_tools.listAdapter.kelasListAdapter;
import com.solvafen.hambaallah.asdos_tools.listAdapter.mahasiswaListAdapter;
import com.solvafen.hambaallah.asdos_tools.listAdapter.matkulListAdapter;
import com.solvafen.hambaallah.asdos_tools.listAdapter.rekap_kelasListAdapter;
import com.solvafen.hambaallah.asdos_tools.listAdapter.tugasListAdapter;
import com.solvafen.hambaallah.asdos_tools.object_class.Catatan;
import com.solvafen.hambaallah.asdos_tools.object_class.Jadwal;
import com.solvafen.hambaallah.asdos_tools.object_class.Kelas;
import com.solvafen.hambaallah.asdos_tools.object_class.Mahasiswa;
import com.solvafen.hambaallah.asdos_tools.object_class.Matkul;
import com.solvafen.hambaallah.asdos_tools.object_class.Nilai;
import com.solvafen.hambaallah.asdos_tools.object_class.Tugas;
import com.solvafen.hambaallah.asdos_tools.object_class.rel_matkul_kelas;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Database handle used by every screen method; it is null until mulai runs, so onCreate calls
     * mulai before reading the settings row. It is public so code holding a reference to this
     * activity can reach it.
     */
    public DatabaseAccess db;
    /**
     * Container whose only child is the current screen; each screen method empties it before
     * inflating, so findViewById lookups for listView and buttons land on the newly inflated
     * layout.
     */
    LinearLayout contain_fill;
    ListView listView;
    ArrayList<Mahasiswa> ListMahasiswa;
    ArrayList<Kelas> ListKelas;
    ArrayList<Matkul> ListMatkul;
    ArrayList<Jadwal> ListJadwal;
    ArrayList<Tugas> ListTugas;
    ArrayList<Catatan> ListCatatan;
    FloatingActionButton fab;
    /**
     * Key of the visible screen, for example "home", "kelas", "kelas_matkul", "mahasiswa",
     * "matkul", "nilai", "catatan", "contain_detail_catatan" or "jadwal". onBackPressed and the
     * search listener dispatch on it, and any value they do not match sends back to home.
     */
    String ActivitiAktif = "";
    /**
     * Options menu captured in onCreateOptionsMenu; methods that toggle the search or export items
     * read it, so they need the menu to exist first.
     */
    Menu menu;
    /**
     * id_kls is the class whose students are listed, kept so search re-queries the same class;
     * id_rel is the relation shown on the grades screen, read by search and by the export menu
     * item.
     */
    int id_kls, id_rel;
    /**
     * Course name of the current course screen, reused as the title, by search reloads and in the
     * export file name.
     */
    String nama_mk;

    GoogleApiClient mGoogleApiClient;

    Spinner spinner_matkul, spinner_kelas;
    ArrayList<Matkul> matkulArrayList;
    ArrayList<Kelas> kelasArrayList;
    /**
     * Course id of the course-classes screen, kept so back from the grades screen can rebuild that
     * screen.
     */
    int id_mak;

    /**
     * Counts drawer navigations between interstitial shows; see show_admob.
     */
    int ctrAds = 0;

    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    /**
     * Builds the toolbar, drawer and home screen, opens the database, then shows a login dialog
     * when a password is stored. The order matters: mulai must run before db.getSetting, and the
     * layout must be set before load_admobBanner looks up the ad view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Storage access is asked for at runtime on API 23 and up, where install-time grants do
        // not cover it; ExportToCsv writes under external storage and shows a permission message
        // when writing throws.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Empty handler at start; list screens that show the button install their own listener,
        // which replaces this one.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        contain_fill = (LinearLayout) findViewById(R.id.contain_app);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Home layout shown at start; the button is hidden because home has no add action.
        View wizard = getLayoutInflater().inflate(R.layout.contain_home, contain_fill, false);
        contain_fill.addView(wizard);
        fab.hide();
        mulai();
        ActivitiAktif = "home";

        // get(0) needs at least one settings row. An empty stored password means login is off; any
        // other value opens a dialog that back and outside touches cannot dismiss.
        if (!db.getSetting().get(0).getPass().equals("")) {
            dialog_login diaglog = new dialog_login(MainActivity.this);
            diaglog.setCancelable(false);
            diaglog.setTitle("Login");
            diaglog.show();
        }

        //admob
        load_admobBanner();
        load_admob_intertisial();

    }

    /**
     * Back walks up the screen tree by ActivitiAktif: students go to the class list, course
     * classes to the course list, grades to course classes, and a note's detail to the note list.
     * On home it asks before exiting, and every other screen returns to home.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (ActivitiAktif.equals("mahasiswa")) {
            setKelas();
        } else if (ActivitiAktif.equals("kelas_matkul")) {
            setMatkul();
        } else if (ActivitiAktif.equals("nilai")) {
            // Only the grades screen shows the export item, so it is hidden before leaving;
            // setKelas(nama_mk, id_mak) rebuilds the course-classes screen from the values saved
            // when it was last opened.
            menu.findItem(R.id.action_settings).setVisible(false);
            setKelas(nama_mk, id_mak);
        } else if (ActivitiAktif.equals("contain_detail_catatan")) {
            setCatatan();
        } else if (ActivitiAktif.equals("home")) {
            new AlertDialog.Builder(this)
                    .setTitle("Peringatan..!")
                    .setMessage("Yakin ingin keluar?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            closeApp();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Fallback for screens with no parent, such as chart, setting, schedule and the note
            // list: back goes to home instead of leaving the app.
            contain_fill.removeAllViews();
            View wizard = getLayoutInflater().inflate(R.layout.contain_home, contain_fill, false);
            contain_fill.addView(wizard);
            fab.hide();
            getSupportActionBar().setTitle("Smart Asdos");
            ActivitiAktif = "home";
            load_admobBanner();
        }
    }

    /**
     * Calls the superclass back handling directly, because this class's onBackPressed on home
     * would only show the confirm dialog again; the default handling finishes the activity.
     */
    void closeApp() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        // The search box reloads the current screen's list on every keystroke, passing the typed
        // text as the filter. Screens the listener does not match, such as home, notes and
        // schedule, ignore typing.
        MenuItem searchItem = menu.findItem(R.id.searcData);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (ActivitiAktif.equals("nilai")) {
                    setNilai(nama_mk, id_rel, newText);
                } else if (ActivitiAktif.equals("mahasiswa")) {
                    setMahasiswa(id_kls, newText);
                } else if (ActivitiAktif.equals("kelas_matkul")) {
                    setKelas(id_mak, newText);
                } else if (ActivitiAktif.equals("matkul")) {
                    setMatkul(newText);
                } else if (ActivitiAktif.equals("kelas")) {
                    setKelas(newText);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        // Both items start hidden; navigation and setNilai turn them on for the screens that use
        // them. The menu field is assigned here, so it stays null until the menu has been created.
        menu.findItem(R.id.searcData).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Export writes the grade table for the relation that setNilai last stored in id_rel.
        if (id == R.id.action_settings) {
            ExportToCsv(id_rel);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The key is cleared first, so screens that do not set their own key (chart, setting)
        // count as unmatched and back returns to home. Search and export are hidden for every
        // screen, then shown again only where needed.
        ActivitiAktif = "";
        int id = item.getItemId();
        contain_fill.removeAllViews();
        menu.findItem(R.id.searcData).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);

        // Each drawer selection advances the interstitial counter, whichever item is picked.
        show_admob();

        if (id == R.id.nav_mahasiswa) {
            // Students are reached through the class list, and grades through the course list;
            // both screens get the search item.
            setKelas();
            menu.findItem(R.id.searcData).setVisible(true);
        } else if (id == R.id.nav_nilai) {
            setMatkul();
            menu.findItem(R.id.searcData).setVisible(true);
        } else if (id == R.id.nav_chart) {
            getSupportActionBar().setTitle("Grafik");
            setChart();
        } else if (id == R.id.nav_jadwal) {
            getSupportActionBar().setTitle("Jadwal");
            setJadwal();
        } else if (id == R.id.nav_catatan) {
            setCatatan();
            getSupportActionBar().setTitle("Catatan");
            fab.show();
        } else if (id == R.id.nav_setting) {
            getSupportActionBar().setTitle("Setting");
            setSetting();
        } else if (id == R.id.nav_share) {
            // The share item also resets the screen to home, so home is what is left behind the
            // share chooser.
            View wizard = getLayoutInflater().inflate(R.layout.contain_home, contain_fill, false);
            contain_fill.addView(wizard);
            fab.hide();
            getSupportActionBar().setTitle("Smart Asdos");
            ActivitiAktif = "home";
            share();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the database and gives every list field an empty start value; the database must be
     * open before any screen method or settings read.
     */
    void mulai() {
        db = new DatabaseAccess(this);
        db.open();
        ListMahasiswa = new ArrayList<Mahasiswa>();
        ListKelas = new ArrayList<Kelas>();
        ListMatkul = new ArrayList<Matkul>();
        ListJadwal = new ArrayList<Jadwal>();
        ListCatatan = new ArrayList<Catatan>();
        ListTugas = new ArrayList<Tugas>();
    }


    /**
     * Class list screen: inflates its layout, loads every class and points the button at the
     * create-class dialog.
     */
    public void setKelas() {
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_kelas, contain_fill, false);
        contain_fill.addView(wizard);
        fab.show();
        ActivitiAktif = "kelas";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListKelas = db.getKelas();
        listView.setAdapter(new kelasListAdapter(this, R.layout.item_kelas, ListKelas, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Kelas");

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_kelas diaglog = new dialog_kelas(MainActivity.this);
                diaglog.setTitle("Buat Kelas");
                diaglog.show();
            }
        });
    }

    /**
     * Search variant: it reuses the list view already in the container and only swaps the adapter
     * for classes filtered by cari, so it needs setKelas() to have inflated the layout first. The
     * button handler is set again to the same dialog.
     */
    public void setKelas(String cari) {
        ActivitiAktif = "kelas";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListKelas = db.getKelas(cari);
        listView.setAdapter(new kelasListAdapter(this, R.layout.item_kelas, ListKelas, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Kelas");

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_kelas diaglog = new dialog_kelas(MainActivity.this);
                diaglog.setTitle("Buat Kelas");
                diaglog.show();
            }
        });
    }

    /**
     * Course-classes screen: it lists the classes tied to one course together with that course's
     * relation rows, and the button opens set_add for this course.
     */
    public void setKelas(String nama_mk, int id_matkul) {
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_matkul, contain_fill, false);
        contain_fill.addView(wizard);
        // Course id and name are saved before loading, so onBackPressed from grades and
        // onQueryTextChange can rebuild this screen with the same course.
        id_mak = id_matkul;
        this.nama_mk = nama_mk;
        ActivitiAktif = "kelas_matkul";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListKelas = db.getKelas(id_matkul);
        ArrayList<rel_matkul_kelas> listRel = db.getRelasi(id_matkul);
        listView.setAdapter(new rekap_kelasListAdapter(this, R.layout.item_rekap_kelas, ListKelas, this, id_matkul, listRel, nama_mk));
        listView.setSelected(true);
        getSupportActionBar().setTitle(nama_mk);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_add(id_matkul);
            }
        });
    }

    /**
     * Search variant of the course-classes screen. It keeps the nama_mk saved by the last full
     * open for the title and the adapter, and its parameter order (int, String) is what separates
     * it from the (String, int) overload.
     */
    public void setKelas(int id_matkul, String cari) {
        id_mak = id_matkul;
        ActivitiAktif = "kelas_matkul";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListKelas = db.getKelas(id_matkul, cari);
        ArrayList<rel_matkul_kelas> listRel = db.getRelasi(id_matkul);
        listView.setAdapter(new rekap_kelasListAdapter(this, R.layout.item_rekap_kelas, ListKelas, this, id_matkul, listRel, nama_mk));
        listView.setSelected(true);
        getSupportActionBar().setTitle(nama_mk);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_add(id_matkul);
            }
        });
    }

    /**
     * Opens dialog_rekap_kelas for the given course id with the current course name.
     */
    void set_add(int id_matkul) {
        dialog_rekap_kelas dialog = new dialog_rekap_kelas(MainActivity.this, id_matkul, nama_mk);
        dialog.setTitle("");
        dialog.show();
    }

    /**
     * Student list for one class; id_kls stores the class so later search calls filter the same
     * class. The add dialog receives the class id captured by the listener.
     */
    public void setMahasiswa(int id_kelas) {
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_mahasiswa, contain_fill, false);
        contain_fill.addView(wizard);
        fab.show();
        ActivitiAktif = "mahasiswa";
        id_kls = id_kelas;
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListMahasiswa = db.getMahasiswa(id_kelas);
        listView.setAdapter(new mahasiswaListAdapter(this, R.layout.item_mahasiswa, ListMahasiswa, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Mahasiswa");
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_mahasiswa diaglog = new dialog_mahasiswa(MainActivity.this, id_kelas);
                diaglog.setTitle("");
                diaglog.show();
            }
        });
    }

    /**
     * Search variant: the list view comes from the layout setMahasiswa(int) inflated, and the
     * class id comes back from id_kls through the search listener.
     */
    public void setMahasiswa(int id_kelas, String cari) {
        ActivitiAktif = "mahasiswa";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListMahasiswa = db.getMahasiswa(id_kelas, cari);
        listView.setAdapter(new mahasiswaListAdapter(this, R.layout.item_mahasiswa, ListMahasiswa, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Mahasiswa");
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_mahasiswa diaglog = new dialog_mahasiswa(MainActivity.this, id_kelas);
                diaglog.setTitle("");
                diaglog.show();
            }
        });
    }

    /**
     * Course list screen, with the button opening the create-course dialog.
     */
    public void setMatkul() {
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_matkul, contain_fill, false);
        contain_fill.addView(wizard);
        fab.show();
        ActivitiAktif = "matkul";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListMatkul = db.getMatkul();
        listView.setAdapter(new matkulListAdapter(this, R.layout.item_matkul, ListMatkul, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Matkul");
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_matkul diaglog = new dialog_matkul(MainActivity.this);
                diaglog.setTitle("Buat Matakuliah");
                diaglog.show();
            }
        });
    }

    /**
     * Search variant of the course list; it swaps only the adapter on the list view already shown.
     */
    public void setMatkul(String cari) {
        ActivitiAktif = "matkul";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListMatkul = db.getMatkul(cari);
        listView.setAdapter(new matkulListAdapter(this, R.layout.item_matkul, ListMatkul, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Matkul");
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_matkul diaglog = new dialog_matkul(MainActivity.this);
                diaglog.setTitle("Buat Matakuliah");
                diaglog.show();
            }
        });
    }

    /**
     * Grades screen for one relation. It looks up the relation's class, lists that class's
     * students with the relation's tasks in ascending order, and shows the export item. It also
     * saves nama_mk and id_rel for search and export; get(0) requires the relation id to exist.
     */
    public void setNilai(String nama_mk, int id_relasi) {
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_nilai, contain_fill, false);
        contain_fill.addView(wizard);
        fab.show();
        this.nama_mk = nama_mk;
        menu.findItem(R.id.action_settings).setVisible(true);
        ActivitiAktif = "nilai";
        id_rel = id_relasi;
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        int id_kelas = db.getRelasiWhereID(id_relasi).get(0).getId_kelas();
        ListMahasiswa = db.getMahasiswa(id_kelas);
        ListTugas = db.getTugas(id_relasi, "asc");
        listView.setAdapter(new tugasListAdapter(this, R.layout.item_nilai, this, ListMahasiswa, ListTugas, id_relasi, nama_mk));
        listView.setSelected(true);
        getSupportActionBar().setTitle(nama_mk);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ListMahasiswa is the field read at click time, so after a search it holds the
                // filtered students. When it is empty, a toast refuses to add a task.
                if (ListMahasiswa.size() > 0) {
                    dialog_tugas diaglog = new dialog_tugas(nama_mk, MainActivity.this, id_relasi);
                    diaglog.setTitle("");
                    diaglog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Mahasiswa kosong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        load_admobBanner();
    }

    /**
     * Search variant: students are filtered by cari, tasks stay unfiltered, and the export item
     * keeps the state the full open gave it.
     */
    public void setNilai(String nama_mk, int id_relasi, String cari) {
        ActivitiAktif = "nilai";
        this.nama_mk = nama_mk;
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        int id_kelas = db.getRelasiWhereID(id_relasi).get(0).getId_kelas();
        ListMahasiswa = db.getMahasiswa(id_kelas, cari);
        ListTugas = db.getTugas(id_relasi, "asc");
        listView.setAdapter(new tugasListAdapter(this, R.layout.item_nilai, this, ListMahasiswa, ListTugas, id_relasi, nama_mk));
        listView.setSelected(true);
        getSupportActionBar().setTitle(nama_mk);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ListMahasiswa.size() > 0) {
                    dialog_tugas diaglog = new dialog_tugas(nama_mk, MainActivity.this, id_relasi);
                    diaglog.setTitle("");
                    diaglog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Mahasiswa kosong!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Note list screen, with the button opening the new-note dialog.
     */
    public void setCatatan() {
        ActivitiAktif = "catatan";
        fab.show();
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_catatan, contain_fill, false);
        contain_fill.addView(wizard);
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListCatatan = db.getCatatan();
        listView.setAdapter(new catatanListAdapter(this, R.layout.item_catatan, ListCatatan, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Catatan");

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_catatan diaglog = new dialog_catatan(MainActivity.this);
                diaglog.setTitle("");
                diaglog.show();
            }
        });
    }

    /**
     * Shows one note's text with its title in the action bar. The screen key makes back return to
     * the note list, and the button is hidden because there is nothing to add here.
     */
    public void set_detail_catatan(String judul, String catatan) {
        ActivitiAktif = "contain_detail_catatan";
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_detail_catatan, contain_fill, false);
        contain_fill.addView(wizard);

        TextView txt_catatan = (TextView) findViewById(R.id.txt_detail);
        txt_catatan.setText(catatan);
        getSupportActionBar().setTitle(judul);
        fab.hide();
        load_admobBanner();
    }

    /**
     * Schedule list screen, shown without the add button.
     */
    void setJadwal() {
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_jadwal, contain_fill, false);
        contain_fill.addView(wizard);
        fab.hide();
        ActivitiAktif = "jadwal";
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        ListJadwal = db.getJadwal();
        listView.setAdapter(new jadwalListAdapter(this, R.layout.item_jadwal, ListJadwal, this));
        listView.setSelected(true);
        getSupportActionBar().setTitle("Jadwal");

        load_admobBanner();
    }

    /**
     * Writes a CSV into a SmartAsdos folder on external storage. It writes rows for class and
     * course, a blank row, a header of No, Nim, Nama and each task name, then one row per student
     * with a grade per task. Any exception, such as denied storage access, ends in a toast asking
     * for the permission.
     */
    void ExportToCsv(int id_relasi) {
        File fileFolder = new File(Environment.getExternalStorageDirectory(), "/SmartAsdos");
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        // The class label is the class name joined by "-" to its angkatan value. For example,
        // class "A" with angkatan "5" gives "A-5", and course "Algo" gives the base name
        // "Algo-A-5.csv".
        String kls = db.getKelasWhereId(db.getRelasiWhereID(id_relasi).get(0).getId_kelas()).get(0).getKelas();
        kls = kls + "-" + db.getKelasWhereId(db.getRelasiWhereID(id_relasi).get(0).getId_kelas()).get(0).getAngkatan();

        File file = new File(fileFolder, nama_mk + "-" + kls + ".csv");
        int ctr = 1;
        String namaFile = nama_mk + "-" + kls + ".csv";
        // pick the first free file name: name.csv, name(1).csv, name(2).csv, ...
        while (file.exists()) {
            // ctr is raised after each try. If "Algo-A-5.csv" and "Algo-A-5(1).csv" both exist,
            // the loop stops on "Algo-A-5(2).csv", and namaFile tracks it for the success toast.
            file = new File(fileFolder, nama_mk + "-" + kls + "(" + String.valueOf(ctr) + ").csv");
            namaFile = nama_mk + "-" + kls + "(" + String.valueOf(ctr) + ").csv";
            ctr++;
        }
        try {
            file.createNewFile();
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
            Cursor curCSV = db.getIsiNilai(id_rel);


            csvWrite.writeNext(new String[]{"Kelas:", kls});
            csvWrite.writeNext(new String[]{"Matakuliah:", nama_mk});
            csvWrite.writeNext(new String[]{""});
            // Row width is the task count plus three fixed columns, so 3 tasks give 6 cells. The
            // same array serves the header and every student row, which works because each row
            // overwrites every cell before writeNext.
            String[] arrStr = new String[db.getTugas(id_rel, "asc").size() + 3];
            arrStr[0] = "No";
            arrStr[1] = "Nim";
            arrStr[2] = "Nama";

            ArrayList<Mahasiswa> listMhs = new ArrayList<>();
            ArrayList<Tugas> listTugas = new ArrayList<>();
            ArrayList<Nilai> listNilai = new ArrayList<>();
            int idkls = db.getRelasiWhereID(id_rel).get(0).getId_kelas();
            listMhs = db.getMahasiswa(idkls);
            listTugas = db.getTugas(id_rel, "asc");
            for (int i = 0; i < listTugas.size(); i++) {
                arrStr[i + 3] = listTugas.get(i).getTugas();
            }

            csvWrite.writeNext(arrStr);

            for (int i = 0; i < listMhs.size(); i++) {
                // No is the 1-based position in the class's student list, not a stored id.
                arrStr[0] = String.valueOf(i + 1);
                arrStr[1] = listMhs.get(i).getNim();
                arrStr[2] = listMhs.get(i).getNama();
                for (int ii = 0; ii < listTugas.size(); ii++) {
                    // A missing grade for a student and task is written as 0; when several rows
                    // come back, only the first is used.
                    listNilai = db.getNilai(listTugas.get(ii).getId(), listMhs.get(i).getId());
                    int nilai = 0;
                    if (listNilai.size() > 0) {
                        nilai = listNilai.get(0).getNilai();
                    }
                    arrStr[ii + 3] = String.valueOf(nilai);
                }
                csvWrite.writeNext(arrStr);
            }


            // Closing the writer flushes the rows to the file before the success toast.
            csvWrite.close();
            curCSV.close();

            Toast.makeText(getApplicationContext(), "Berhasil,File disimpan di folder SmartAsdos dengan nama " + namaFile, Toast.LENGTH_LONG).show();
        } catch (Exception sqlEx) {
            Toast.makeText(getApplicationContext(), "Gagal, Mohon ubah perijinan aplikasi di setting handphone kamu untuk memberikan akses direktori", Toast.LENGTH_LONG).show();
        }
    }

    void Setting() {
    }

    //start chart
    void setChart() {
        // Chart picker screen. A course spinner and a class spinner are filled from the database,
        // the class spinner follows the chosen course, and OK opens chart_detail with both ids in
        // a Bundle.
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_chart, contain_fill, false);
        contain_fill.addView(wizard);
        fab.hide();

        spinner_matkul = (Spinner) findViewById(R.id.spinner_matkul);
        spinner_kelas = (Spinner) findViewById(R.id.spinner_kelas);
        loadSpinnerDataMatkul();
        // Classes are loaded for the course selected at start. Spinner positions index
        // matkulArrayList because the labels were added in the same order.
        if (matkulArrayList.size() > 0) {
            loadSpinnerDataKelas(matkulArrayList.get(spinner_matkul.getSelectedItemPosition()).getId());
        }
        Button btn_oke = (Button) findViewById(R.id.btn_oke);
        btn_oke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no course exists the class list is never loaded here, and this check stops
                // at the empty course list before it reads kelasArrayList.
                if (matkulArrayList.size() > 0 && kelasArrayList.size() > 0) {
                    Bundle bundle = new Bundle();
                    // Each spinner position maps to the same index in its array list, because each
                    // adapter's labels were built from that list in order.
                    bundle.putInt("id_kelas", kelasArrayList.get(spinner_kelas.getSelectedItemPosition()).getId());
                    bundle.putInt("id_matkul", matkulArrayList.get(spinner_matkul.getSelectedItemPosition()).getId());
                    startActivity(new Intent(MainActivity.this, chart_detail.class).putExtras(bundle));
                } else {
                    Toast.makeText(getApplicationContext(), "Silahkan pilih kelas dan matakuliah terlebih dahulu", Toast.LENGTH_SHORT).show();
                }

            }
        });

        load_admobBanner();
    }

    /**
     * Builds the course spinner with labels "Matkul : <name>" and a matching list of Matkul
     * objects. Its selection listener reloads the class spinner whenever a course is chosen,
     * including any initial selection callback.
     */
    private void loadSpinnerDataMatkul() {
        matkulArrayList = new ArrayList<Matkul>();
        ArrayList<Matkul> list = db.getMatkul();

        List<String> lables = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            lables.add("Matkul : " + list.get(i).getMk());
            matkulArrayList.add(list.get(i));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_matkul.setAdapter(dataAdapter);
        spinner_matkul.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                loadSpinnerDataKelas(matkulArrayList.get(spinner_matkul.getSelectedItemPosition()).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /**
     * Replaces kelasArrayList and the class spinner's adapter with the classes tied to one course,
     * so a selection from the previous course does not carry over. Labels read "kelas : <name> -
     * <angkatan>".
     */
    private void loadSpinnerDataKelas(int id_matkul) {
        kelasArrayList = new ArrayList<Kelas>();
        ArrayList<Kelas> list = db.getKelas(id_matkul);

        List<String> lables = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            lables.add("kelas : " + list.get(i).getKelas() + " - " + list.get(i).getAngkatan());
            kelasArrayList.add(list.get(i));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_kelas.setAdapter(dataAdapter);
    }

    //end chart
    void setSetting() {
        // Password and backup settings. A change needs the old-password field to equal the stored
        // password and the new and repeat fields to match. An empty new password turns login off,
        // and all three fields are cleared after every attempt, whatever its outcome.
        contain_fill.removeAllViews();
        View wizard = getLayoutInflater().inflate(R.layout.contain_setting, contain_fill, false);
        contain_fill.addView(wizard);
        fab.hide();

        final EditText txt_pass_lama = (EditText) findViewById(R.id.txt_pass_lama);
        final EditText txt_pass_baru = (EditText) findViewById(R.id.txt_pass_baru);
        final EditText txt_ulang_pass = (EditText) findViewById(R.id.txt_ulangi_pass);
        Button btn_ganti_pass = (Button) findViewById(R.id.btn_ganti_pass);


        // With no stored password the old field is disabled and stays empty, and an empty text
        // equals the empty stored value, so the check below passes.
        if (db.getSetting().get(0).getPass().equals("")) {
            txt_pass_lama.setEnabled(false);
        }

        btn_ganti_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (db.getSetting().get(0).getPass().equals(txt_pass_lama.getText().toString())) {
                    if (txt_pass_baru.getText().toString().equals(txt_ulang_pass.getText().toString())) {

                        // An empty new password disables the old-password field, matching the
                        // state the screen opens in when no password is stored.
                        if (txt_pass_baru.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Password dinonaktifkan", Toast.LENGTH_SHORT).show();
                            txt_pass_lama.setEnabled(false);
                        } else {
                            Toast.makeText(getApplicationContext(), "Password berhasil diganti", Toast.LENGTH_SHORT).show();
                            txt_pass_lama.setEnabled(true);
                        }

                        // The write targets row id 1, while every read takes the first row from
                        // getSetting.
                        db.UpdateSetting(1, txt_pass_baru.getText().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "Password baru dan ulang password tidak sama", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Password lama salah", Toast.LENGTH_SHORT).show();
                }
                txt_pass_baru.setText("");
                txt_pass_lama.setText("");
                txt_ulang_pass.setText("");
            }
        });

        Button btn_backup = (Button) findViewById(R.id.btn_backup);
        // Backup launches an external app by explicit package and class name; when that activity
        // cannot be started, the exception shows an install prompt.
        btn_backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setClassName("com.google.android.apps.docs", "com.google.android.apps.docs.app.NewMainProxyActivity");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Silahkan Install Aplikasi Google Drive Dahulu", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //admob
    void load_admobBanner() {
        // Looks up the banner view, requests an ad and makes the view visible once an ad arrives.
        // Screens that swap the container call this again afterwards.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    void load_admob_intertisial() {
        // Creates the interstitial and starts loading its first ad, so one may be ready when
        // show_admob asks.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void show_admob() {
        // The counter starts at 0, and navigations 1 to 3 only raise it. The 4th makes it 4, which
        // is above 3, so a loaded ad is shown, the next one is requested and the counter resets to
        // 1. After that an ad comes every third navigation, and the counter resets even when no ad
        // is loaded.
        ctrAds = ctrAds + 1;
        if (ctrAds > 3) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            ctrAds = 1;
        }
    }

    void share() {
        // Sends a plain-text message with a subject through the system chooser, so the user picks
        // the target app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Smart Asdos\n" +
                "Aplikasi yang membantu asisten dosen dalam mencatat nilai mahasiswa..\n" +
                "https://play.google.com/store/apps/details?id=com.solvafen.hambaallah.asdos_tools \n";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Undi Kelompok ");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
