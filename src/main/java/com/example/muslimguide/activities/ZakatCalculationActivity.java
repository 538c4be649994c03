/*
 * Sums four amounts typed by the user and shows the total and the zakat due on it. onCreate looks
 * up the inputs and outputs and sets up the toolbar, whose navigation closes the screen. It also
 * attaches a reset handler that zeroes every field and a calculate handler that parses, adds and
 * scales the values. The parsed amounts are stored in the int fields, each overwritten on every
 * calculate click.
 */
package com.example.muslimguide.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.fr.muslimprayerpro.qiblasalatathan.R;

public class ZakatCalculationActivity extends AppCompatActivity {

    public EditText bankSavingInput, moneyInput, resaleInput, goldSilverInput;
    public Button resetButton, calculateButton;
    public TextView totalText, zakatText;
    public int bankSaving, money, resale, goldSilver;

    @Override
    public void onBackPressed() {
        // Back is delegated to ExitHelper without calling super, so the default back handling does
        // not run here.
        ExitHelper.handleBackPressed();
    }

    /**
     * Add button onClickListeners in each button to perform the calculation.
     * A value that is not a valid number is counted as zero.
     * Calculates Zakat as 2.5% of the total.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat_calculation);
        bankSavingInput = findViewById(R.id.bankSavingTV);
        moneyInput = findViewById(R.id.moneyTV);
        resaleInput = findViewById(R.id.resaleTV);
        goldSilverInput = findViewById(R.id.goldSilverTV);
        totalText = findViewById(R.id.totalTV);
        zakatText = findViewById(R.id.zakatTV);
        resetButton = findViewById(R.id.resetBtn);
        calculateButton = findViewById(R.id.calculatorBtn);

        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes 0 into both inputs and results instead of clearing them, so a later
                // calculate parses 0 either way.
                String valueAtZero = "0";
                bankSavingInput.setText(valueAtZero);
                moneyInput.setText(valueAtZero);
                resaleInput.setText(valueAtZero);
                goldSilverInput.setText(valueAtZero);
                totalText.setText(valueAtZero);
                zakatText.setText(valueAtZero);
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long finalTotal;
                try {
                    // An empty field or a number beyond the int range throws NumberFormatException
                    // and counts as 0. Negative numbers parse and are subtracted from the total.
                    bankSaving = Integer.parseInt(bankSavingInput.getText().toString());
                } catch (NumberFormatException e) {
                    bankSaving = 0;
                }
                try {
                    money = Integer.parseInt(moneyInput.getText().toString());
                } catch (NumberFormatException e) {
                    money = 0;
                }
                try {
                    resale = Integer.parseInt(resaleInput.getText().toString());
                } catch (NumberFormatException e) {
                    resale = 0;
                }
                try {
                    goldSilver = Integer.parseInt(goldSilverInput.getText().toString());
                } catch (NumberFormatException e) {
                    goldSilver = 0;
                }
                // Casting the first term to long makes the whole sum long, so even four maximal
                // int values cannot overflow.
                finalTotal = (long) bankSaving + money + resale + goldSilver;
                totalText.setText(finalTotal + "");
                // Dividing by 100 and then multiplying by 2.5 gives the zakat as a double. For
                // example, 1000 + 500 + 0 + 2500 = 4000, 4000 / 100 = 40.0, and times 2.5 it shows
                // 100.0.
                double result = (double) finalTotal / 100;
                zakatText.setText(result * 2.5 + "");
            }
        });
    }
}
