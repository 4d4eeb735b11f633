/*
 * Shows the terms document in a WebView and allows the user on to the login screen only after they
 * tick the checkbox. On creation it reads a stored boolean under GlobalConstant.keyTerms. If that
 * flag is already true, the checkbox is hidden and the button only returns to the previous screen.
 * Otherwise, pressing the button with the box ticked stores true, opens SP_LoginActivity and
 * finishes this screen, and pressing it unticked shows an error toast.
 */
package rennetec.com.ikonconect.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.util.Utils;

public class TermsAndConditionsActivity extends SP_ParentActivity {
    WebView wv;
    String urlPDF = "http://terms.example/termsconditions.pdf";
    CheckBox termsCheck;
    Button acceptBtn;
    /**
     * Read once in onCreate and then read by the click listener, so a change to the stored value
     * made while this screen is open is not seen until the screen is recreated.
     */
    boolean isTerms = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        termsCheck = findViewById(R.id.checkTerms);
        acceptBtn = findViewById(R.id.btnAccept);


        wv = (WebView) findViewById(R.id.pdfView);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setAllowFileAccess(true);
        // The PDF is shown through the Google Docs viewer
        wv.loadUrl("https://docs.google.com/gview?embedded=true&url="+urlPDF);


       // Read before the listener is attached, so the very first click already takes the right
       // branch.
       isTerms = Utils.getBooleanFromSharedPreferences(this,GlobalConstant.keyTerms);
        // A returning user has nothing left to accept, so the checkbox goes away and the button
        // gets the accept label.
        if (isTerms){
            termsCheck.setVisibility(View.GONE);
            acceptBtn.setText(getResources().getString(R.string.accept));
        }


        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTerms){
                    TermsAndConditionsActivity.this.onBackPressed();
                }else {
                    if (termsCheck.isChecked()) {
                      // Saved before login starts, so the next time this screen opens it takes the
                      // isTerms branch.
                      Utils.saveOrUpdateBooleanInSharedPreferences(TermsAndConditionsActivity.this,GlobalConstant.keyTerms,true);
                        Intent intent = new Intent(TermsAndConditionsActivity.this,SP_LoginActivity.class);
                        startActivity(intent);
                        // Finishing here removes this screen from the back stack, so pressing back
                        // on the login screen does not return to it.
                        TermsAndConditionsActivity.this.finish();
                    } else
                        Toast.makeText(getApplicationContext(), R.string.error_terms_not_accept, Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
